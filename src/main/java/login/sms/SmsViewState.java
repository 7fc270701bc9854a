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
    public void showAppUrls(String appUrl, String webUrl) {
        ViewCommand<SmsView> command = new OpenAppWebUrlCommand(appUrl, webUrl);
        // Recording must come before the hasNotView check, or a call made while no view is
        // attached would be lost entirely.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        // Every attached view gets the call, not just the most recent one.
        for (SmsView controller : views) {
            controller.showAppUrls(appUrl, webUrl);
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
            mvpView.showAppUrls(appUrl, webUrl);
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
    public void showError(Throwable e) {
        ViewCommand<SmsView> command = new ShowThrowErrorCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.showError(e);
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

            mvpView.showError(throwable);
        }
    }

    @Override
    public void showCodeSentTo(String phone, LoginType authType) {
        ViewCommand<SmsView> command = new InitViewCommand(phone, authType);

        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.showCodeSentTo(phone, authType);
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

            mvpView.showCodeSentTo(phone, authType);
        }
    }


    @Override
    public void showResendTimer(int second, LoginType authType) {
        ViewCommand<SmsView> command = new UpdateTimerCommand(second, authType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.showResendTimer(second, authType);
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

            mvpView.showResendTimer(second, authType);
        }
    }


    @Override
    public void showSkipState(boolean isSkipped, LoginType loginType) {
        ViewCommand<SmsView> command = new SendFlowResultCommand(isSkipped, loginType);

        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.showSkipState(isSkipped, loginType);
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

            mvpView.showSkipState(isSkipped, loginType);
        }
    }

    @Override
    public void setActive(boolean value) {
        ViewCommand<SmsView> command = new ShowLoadingCommand(value);

        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.setActive(value);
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

            mvpView.setActive(value);
        }
    }

    @Override
    public void showCodeEntry() {
        ViewCommand<SmsView> command = new RequestFocusOnEditCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SmsView controller : views) {
            controller.showCodeEntry();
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

            mvpView.showCodeEntry();
        }
    }

    public class ShowMessageCommand extends ViewCommand<SmsView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SmsView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<SmsView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SmsView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<SmsView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SmsView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<SmsView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SmsView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
