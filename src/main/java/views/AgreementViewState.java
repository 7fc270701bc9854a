/*
 * Moxy view state for AgreementView. Each call becomes a ViewCommand, goes through
 * viewCommands.beforeApply, is sent to every attached view, and then goes through afterApply. The
 * page, the error flag and the progress flag use AddToEndSingleStrategy, so the last value of each
 * is replayed into a view that attaches later. The BaseView message and error calls use
 * SkipStrategy and are lost while no view is attached. showError is overloaded, with one version
 * for a Boolean flag and one for a Throwable, and each has its own command class and strategy.
 */
package views;

import app.model2.InfoPage;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.ViewCommand;

public class AgreementViewState extends MvpViewState<AgreementView> implements AgreementView {

    public class ShowAgreementCommand extends ViewCommand<AgreementView> {
        /**
         * The InfoPage is kept for replay; a second showAgreement replaces the first.
         */
        public final InfoPage data;

        ShowAgreementCommand(InfoPage data) {
            super("showAgreement", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(AgreementView mvpView) {
            mvpView.showAgreement(data);
        }
    }

    @Override
    public void showAgreement(InfoPage data) {
        ShowAgreementCommand command = new ShowAgreementCommand(data);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AgreementView view : this.views) {
            view.showAgreement(data);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<AgreementView> {
        /**
         * This holds the Boolean showError flag, which is saved state: showError(true) and then
         * showError(false) replays only false.
         */
        public final boolean value;

        ShowErrorCommand(boolean value) {
            super("showError", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(AgreementView mvpView) {
            mvpView.showError(value);
        }
    }

    @Override
    public void showError(boolean value) {
        ShowErrorCommand command = new ShowErrorCommand(value);
        // The command is recorded first, so the flag survives even when no view is attached to
        // receive it now.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AgreementView view : this.views) {
            view.showError(value);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<AgreementView> {
        /**
         * A reattached view sees the last flag sent: showProgress(true) with no later
         * showProgress(false) replays true, and the progress stays shown.
         */
        public final boolean value;

        ShowProgressCommand(boolean value) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(AgreementView mvpView) {
            mvpView.showProgress(value);
        }
    }

    @Override
    public void showProgress(boolean value) {
        ShowProgressCommand command = new ShowProgressCommand(value);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AgreementView view : this.views) {
            view.showProgress(value);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<AgreementView> {
        public final int message;

        ShowMessageCommand(int message) {
            // Skipped commands are not stored, so a message ID sent while detached is dropped
            // rather than queued.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AgreementView mvpView) {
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
        for (AgreementView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<AgreementView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(AgreementView mvpView) {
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
        for (AgreementView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * This is the Throwable form of showError, named apart from ShowErrorCommand even though both
     * use the tag "showError". Because it uses SkipStrategy it is never saved, so it leaves the
     * saved Boolean error flag in place.
     */
    public class ShowErrorViewCommand extends ViewCommand<AgreementView> {
        public final Throwable e;

        ShowErrorViewCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(AgreementView mvpView) {
            mvpView.showError(e);
        }
    }

    /**
     * Java picks the overload by argument type: a Throwable comes here, and a boolean goes to the
     * method above.
     */
    @Override
    public void showError(Throwable e) {
        ShowErrorViewCommand command = new ShowErrorViewCommand(e);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AgreementView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<AgreementView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AgreementView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        // The error text is passed on as given; a null string reaches the views unchanged.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AgreementView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<AgreementView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(AgreementView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showDefaultError() {
        // No data is carried, and with nothing saved a view that attaches later shows no default
        // error.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AgreementView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
