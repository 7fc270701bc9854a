/*
 * Stands between a presenter and the address editing dialog's views. Each view call is wrapped in
 * a command, handed to the Moxy command queue, passed on to every attached view and then reported
 * as applied. The command's strategy decides what is kept for views that attach later. The field
 * error and the dialog closing use OneExecutionStateStrategy, so each is delivered once, even if
 * no view is attached when it is sent. The messages and the other errors use SkipStrategy and are
 * lost when no view is there.
 */
package feature.address.view;

import moxy.viewstate.MvpViewState;
import ru.obterel.android.feature.burger.address.dialog.edit.AddressFieldError;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.ViewCommand;

/**
 * this.views holds the attached views and this.viewCommands holds the queue, both from
 * MvpViewState; a view that attaches is first given every command the queue still holds.
 */
public class EditAddressesViewState extends MvpViewState<EditAddressErrorView> implements EditAddressErrorView {

    /**
     * OneExecutionStateStrategy keeps this command queued until a view has applied it, after which
     * it is removed, so a recreated dialog does not show the same field error again.
     */
    public class ShowErrorCommand extends ViewCommand<EditAddressErrorView> {
        public final AddressFieldError error;

        ShowErrorCommand(AddressFieldError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EditAddressErrorView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showError(AddressFieldError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        // beforeApply runs before the no-view check, so a one-execution command is queued even
        // with no view attached and is applied at the next attach.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditAddressErrorView view : this.views) {
            view.showError(error);
        }
        // Only reached when views were called; this is where a one-execution command leaves the
        // queue.
        this.viewCommands.afterApply(command);
    }

    public class CloseDialogCommand extends ViewCommand<EditAddressErrorView> {

        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditAddressErrorView mvpView) {
            mvpView.closeDialog();
        }
    }

    @Override
    public void closeDialog() {
        // Queued like the field error, so a close sent while no view is attached closes the dialog
        // once a view attaches.
        CloseDialogCommand command = new CloseDialogCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditAddressErrorView view : this.views) {
            view.closeDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy commands are never stored: with no view attached the message is simply dropped,
     * and a later view never sees it.
     */
    public class ShowMessageCommand extends ViewCommand<EditAddressErrorView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditAddressErrorView mvpView) {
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
        for (EditAddressErrorView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<EditAddressErrorView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(EditAddressErrorView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        // The varargs array is handed on and kept by reference, so every view receives the same
        // array object.
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditAddressErrorView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorViewCommand extends ViewCommand<EditAddressErrorView> {
        public final Throwable e;

        ShowErrorViewCommand(Throwable e) {
            // Holds a Throwable rather than a field error; Java picks between the two showError
            // overloads by the argument's type, and this one is not replayed.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(EditAddressErrorView mvpView) {
            mvpView.showError(e);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorViewCommand command = new ShowErrorViewCommand(e);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditAddressErrorView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<EditAddressErrorView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EditAddressErrorView mvpView) {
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
        for (EditAddressErrorView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<EditAddressErrorView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(EditAddressErrorView mvpView) {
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
        for (EditAddressErrorView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
