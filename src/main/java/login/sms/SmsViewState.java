/*
 * Moxy view state for SmsView that stands between the presenter and its views. Each view method
 * wraps its arguments in a ViewCommand and records it with viewCommands.beforeApply. It then
 * forwards the call to every attached view and finishes with afterApply. With no view attached it
 * returns after beforeApply, so the strategy named in each command's constructor decides whether
 * the command is replayed to a view that attaches later.
 */
package login.sms;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.login.sms.SmsView;

import brivono.LoginType;

public class SmsViewState extends MvpViewState<SmsView> implements SmsView {
    @Override
    public void openAppWebUrl(String appUrl, String webUrl) {
        ViewCommand<SmsView> command = new OpenAppWebUrlCommand(appUrl, webUrl);
        // Recording must come before the hasNotView check, or a call made while no view is
        // attached would be lost entirely.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        // Every attached view gets the call, not just the most recent one.
        for (SmsView controller : views) {
            controller.openAppWebUrl(appUrl, webUrl);
        }

        // Runs only after delivery; with OneExecutionStateStrategy this is where the command
        // leaves the queue, so it is never shown twice.
        viewCommands.afterApply(command);
    }

    public class OpenAppWebUrlCommand extends ViewCommand<SmsView> {
        public final String appUrl;
        public final String webUrl;

        OpenAppWebUrlCommand(String appUrl, String webUrl) {
            // The tag string and strategy go to ViewCommand; strategies that replace or remove
            // commands match them by this tag.
            super("openAppWebUrl", OneExecutionStateStrategy.class);
            this.appUrl = appUrl;
            this.webUrl = webUrl;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.openAppWebUrl(appUrl, webUrl);
        }
    }


    @Override
    public void updateErrors(boolean error) {
        ViewCommand<SmsView> command = new UpdateErrorsCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.updateErrors(error);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateErrorsCommand extends ViewCommand<SmsView> {
        public final boolean error;

        UpdateErrorsCommand(boolean error) {
            // With SkipStrategy the command is never queued, so an error flag set while no view is
            // attached is not replayed to a later view.
            super("updateErrors", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.updateErrors(error);
        }
    }

    @Override
    public void showThrowError(Throwable e) {
        ViewCommand<SmsView> command = new ShowThrowErrorCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.showThrowError(e);
        }

        viewCommands.afterApply(command);
    }


    public class ShowThrowErrorCommand extends ViewCommand<SmsView> {

        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable e) {
            // Also skipped when no view is attached, so a thrown error reported while detached is
            // never shown.
            super("showThrowError", SkipStrategy.class);
            this.throwable = e;
        }

        @Override
        public void apply(SmsView mvpView) {

            mvpView.showThrowError(throwable);
        }
    }

    @Override
    public void initView(String phone, LoginType authType) {
        ViewCommand<SmsView> command = new InitViewCommand(phone, authType);

        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.initView(phone, authType);
        }

        viewCommands.afterApply(command);
    }

    public class InitViewCommand extends ViewCommand<SmsView> {

        public final String phone;
        public final LoginType authType;

        InitViewCommand(String phone, LoginType authType) {
            // AddToEndSingleStrategy drops any queued command with the same tag, so a re-attached
            // view receives only the latest phone and authType.
            super("initView", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.authType = authType;
        }

        @Override
        public void apply(SmsView mvpView) {

            mvpView.initView(phone, authType);
        }
    }


    @Override
    public void updateTimer(int second, LoginType authType) {
        ViewCommand<SmsView> command = new UpdateTimerCommand(second, authType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.updateTimer(second, authType);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateTimerCommand extends ViewCommand<SmsView> {

        public final int second;

        public final LoginType authType;

        UpdateTimerCommand(int second, LoginType authType) {
            // Only the latest tick survives: ticks 30, 29 and 28 sent while detached leave just
            // UpdateTimerCommand(28) to replay.
            super("updateTimer", AddToEndSingleStrategy.class);
            this.second = second;
            this.authType = authType;
        }

        @Override
        public void apply(SmsView mvpView) {

            mvpView.updateTimer(second, authType);
        }
    }


    @Override
    public void sendFlowResult(boolean isSkipped, LoginType loginType) {
        ViewCommand<SmsView> command = new SendFlowResultCommand(isSkipped, loginType);

        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.sendFlowResult(isSkipped, loginType);
        }

        viewCommands.afterApply(command);
    }


    public class SendFlowResultCommand extends ViewCommand<SmsView> {
        public final boolean isSkipped;
        public final LoginType loginType;

        SendFlowResultCommand(boolean isSkipped, LoginType loginType) {
            // Stays queued until some view attaches, is delivered once, and then afterApply
            // removes it.
            super("sendFlowResult", OneExecutionStateStrategy.class);
            this.isSkipped = isSkipped;
            this.loginType = loginType;
        }

        @Override
        public void apply(SmsView mvpView) {

            mvpView.sendFlowResult(isSkipped, loginType);
        }
    }

    @Override
    public void showLoading(boolean value) {
        ViewCommand<SmsView> command = new ShowLoadingCommand(value);

        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.showLoading(value);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<SmsView> {

        public final boolean value;

        ShowLoadingCommand(boolean value) {
            // Replaced by tag, so showLoading(true) followed by showLoading(false) while detached
            // replays only false.
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SmsView mvpView) {

            mvpView.showLoading(value);
        }
    }

    @Override
    public void requestFocusOnEdit() {
        ViewCommand<SmsView> command = new RequestFocusOnEditCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.requestFocusOnEdit();
        }

        viewCommands.afterApply(command);
    }

    public class RequestFocusOnEditCommand extends ViewCommand<SmsView> {

        RequestFocusOnEditCommand() {
            // Takes no arguments and runs once, so focus is requested at most one time per call.
            super("requestFocusOnEdit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SmsView mvpView) {

            mvpView.requestFocusOnEdit();
        }
    }
}
