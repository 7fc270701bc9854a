/*
 * Mirrors the login type screen's view calls for Moxy: each call becomes a command, goes through
 * the command queue, reaches every attached view and is marked applied. Three strategies are
 * mixed. The list of login types, the active flag and the loading flag use AddToEndSingleStrategy,
 * so only the newest of each is kept and a view attached later gets the current state. The
 * code-sent step and screen closing run once, even when sent while no view is attached. Messages
 * and errors use SkipStrategy and reach only views attached at that moment.
 */
package feature.login;

import brivono.LoginType;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.ViewCommand;

public class LoginViewState extends MvpViewState<LoginTypeView> implements LoginTypeView {

    /**
     * AddToEndSingleStrategy removes any earlier command of this class before adding this one, so
     * the queue holds at most one list of login types.
     */
    public class ShowLoginTypesCommand extends ViewCommand<LoginTypeView> {
        public final List<LoginTypeModel> types;

        ShowLoginTypesCommand(List<LoginTypeModel> types) {
            super("showLoginTypes", AddToEndSingleStrategy.class);
            this.types = types;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.showLoginTypes(types);
        }
    }

    @Override
    public void showLoginTypes(List<LoginTypeModel> types) {
        // Example: showLoginTypes(a) then showLoginTypes(b) while detached leaves only b queued;
        // the view that attaches then shows b alone.
        ShowLoginTypesCommand command = new ShowLoginTypesCommand(types);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginTypeView view : this.views) {
            view.showLoginTypes(types);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Phone and login type are kept until one view applies the command; after that it is removed,
     * so a recreated screen does not react to the sent code twice.
     */
    public class ShowCodeSentCommand extends ViewCommand<LoginTypeView> {
        public final String phone;
        public final LoginType type;

        ShowCodeSentCommand(String phone, LoginType type) {
            super("showCodeSent", OneExecutionStateStrategy.class);
            this.phone = phone;
            this.type = type;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.showCodeSent(phone, type);
        }
    }

    @Override
    public void showCodeSent(String phone, LoginType type) {
        ShowCodeSentCommand command = new ShowCodeSentCommand(phone, type);
        // Runs before the no-view return, so a code sent while the screen is detached is still
        // delivered when a view attaches.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginTypeView view : this.views) {
            view.showCodeSent(phone, type);
        }
        // Removes the one-execution command now that the attached views have applied it.
        this.viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<LoginTypeView> {

        /**
         * Queued once like the code-sent step, so a close requested while detached still closes
         * the screen on the next attach.
         */
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginTypeView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Active and loading flags are separate commands, each kept only in its newest value:
     * setActive(false), setLoading(true), setActive(true) leaves active true and loading true to
     * replay.
     */
    public class SetActiveCommand extends ViewCommand<LoginTypeView> {
        public final boolean active;

        SetActiveCommand(boolean active) {
            super("setActive", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.setActive(active);
        }
    }

    @Override
    public void setActive(boolean active) {
        SetActiveCommand command = new SetActiveCommand(active);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginTypeView view : this.views) {
            view.setActive(active);
        }
        // For AddToEndSingle commands afterApply leaves the command queued, which is what lets a
        // later view get the flag.
        this.viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: not stored, so with no view attached the message is lost.
     */
    public class ShowMessageCommand extends ViewCommand<LoginTypeView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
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
        for (LoginTypeView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<LoginTypeView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        // formatArgs is the varargs array itself; the command and every view share that one array.
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginTypeView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<LoginTypeView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Errors are skipped like messages; a view attached after the failure does not show
            // it.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.showError(e);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand command = new ShowErrorCommand(e);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginTypeView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<LoginTypeView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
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
        for (LoginTypeView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<LoginTypeView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * Carries no data; like the other error paths it reaches only views attached at the call.
     */
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginTypeView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }

    public class SetLoadingCommand extends ViewCommand<LoginTypeView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            // Kept as the newest value only, so a view attached during a request is restored to
            // the current loading state.
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.setLoading(loading);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand command = new SetLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginTypeView view : this.views) {
            view.setLoading(loading);
        }
        this.viewCommands.afterApply(command);
    }
}
