/*
 * Queues and forwards the address confirmation sheet's view calls for Moxy, so the presenter may
 * call them with or without a view attached. Only the latest locale and the latest address are
 * kept, and both are replayed to a view that attaches. Clearing the fields, a field error and
 * closing wait in the queue only until a view has received them. Messages and exception errors
 * reach only views attached at the time. Replay follows queue order, which is the order in which
 * the calls were filed.
 */
package confirmation;

import app.media.Region;
import app.model2.Address;
import moxy.viewstate.MvpViewState;
import ru.obterel.android.feature.burger.address.dialog.edit.AddressFieldError;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

/**
 * Moxy view state of AddressesConfirmationView. handleError has no command of its own: it goes
 * through showError.
 */
public class AddressesConfirmationViewState extends MvpViewState<AddressesConfirmationView> implements AddressesConfirmationView {

    public class ApplyLocaleCommand extends ViewCommand<AddressesConfirmationView> {
        public final Region locale;

        ApplyLocaleCommand(Region locale) {
            // AddToEndSingle: a new locale replaces the queued one and moves to the end of the
            // queue.
            super("applyLocale", AddToEndSingleStrategy.class);
            this.locale = locale;
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
            mvpView.applyLocale(locale);
        }
    }

    @Override
    public void applyLocale(Region locale) {
        ApplyLocaleCommand command = new ApplyLocaleCommand(locale);
        // Example with no view attached: applyLocale(A), showAddress(X), applyLocale(B) leaves
        // showAddress(X) followed by applyLocale(B), so on attach the address is shown before
        // locale B is applied.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddressesConfirmationView view : this.views) {
            view.applyLocale(locale);
        }
        // Left queued after running, so a recreated sheet gets the locale again.
        this.viewCommands.afterApply(command);
    }

    public class ShowAddressCommand extends ViewCommand<AddressesConfirmationView> {
        public final Address address;

        ShowAddressCommand(Address address) {
            // Same strategy as the locale, so only the latest address stays queued.
            super("showAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
            mvpView.showAddress(address);
        }
    }

    @Override
    public void showAddress(Address address) {
        ShowAddressCommand command = new ShowAddressCommand(address);
        // Removes the previous address command before this one is added.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddressesConfirmationView view : this.views) {
            view.showAddress(address);
        }
        // The address stays queued for views that attach later.
        this.viewCommands.afterApply(command);
    }

    public class ClearFieldsCommand extends ViewCommand<AddressesConfirmationView> {

        ClearFieldsCommand() {
            // OneExecution: the fields are cleared once, not again on each reattach.
            super("clearFields", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
            mvpView.clearFields();
        }
    }

    @Override
    public void clearFields() {
        ClearFieldsCommand command = new ClearFieldsCommand();
        this.viewCommands.beforeApply(command);
        // Example: showAddress(X) then clearFields() with no view attached queues both in that
        // order, so the attaching view shows X and then clears its fields.
        if (hasNotView()) {
            return;
        }
        for (AddressesConfirmationView view : this.views) {
            view.clearFields();
        }
        // Removes the clear command now that the attached views have run it.
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<AddressesConfirmationView> {
        public final AddressFieldError error;

        ShowErrorCommand(AddressFieldError error) {
            // Field errors use OneExecution, so an error raised while the sheet is detached is
            // shown once the sheet attaches.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showError(AddressFieldError error) {
        // Shares the tag showError with ShowErrorViewCommand, but neither strategy removes
        // commands by tag, so the two do not replace each other.
        ShowErrorCommand command = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddressesConfirmationView view : this.views) {
            view.showError(error);
        }
        // Drops the field error after it is shown, so it does not return on reattach.
        this.viewCommands.afterApply(command);
    }

    public class CloseDialogCommand extends ViewCommand<AddressesConfirmationView> {

        CloseDialogCommand() {
            // A close requested with no view attached waits and is carried out when the sheet
            // attaches.
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
            mvpView.closeDialog();
        }
    }

    @Override
    public void closeDialog() {
        CloseDialogCommand command = new CloseDialogCommand();
        this.viewCommands.beforeApply(command);
        // Returning before afterApply keeps the close queued.
        if (hasNotView()) {
            return;
        }
        for (AddressesConfirmationView view : this.views) {
            view.closeDialog();
        }
        // Removed once run, so a later attach does not close the sheet again.
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<AddressesConfirmationView> {
        public final int message;

        ShowMessageCommand(int message) {
            // Skip: the message goes only to views attached at the call.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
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
        for (AddressesConfirmationView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<AddressesConfirmationView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            // Holds the varargs array as passed.
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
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
        for (AddressesConfirmationView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorViewCommand extends ViewCommand<AddressesConfirmationView> {
        public final Throwable e;

        ShowErrorViewCommand(Throwable e) {
            // Exception errors are skipped, so unlike a field error, one raised while no view is
            // attached is lost.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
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
        for (AddressesConfirmationView view : this.views) {
            // The overload is chosen by argument type, so a Throwable lands here and an
            // AddressFieldError lands in the other showError.
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<AddressesConfirmationView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            // Skip as well, so the error text is not kept for replay.
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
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
        for (AddressesConfirmationView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<AddressesConfirmationView> {

        ShowDefaultErrorCommand() {
            // Has no arguments, so the tag and strategy are all this command carries.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(AddressesConfirmationView mvpView) {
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
        for (AddressesConfirmationView view : this.views) {
            view.showDefaultError();
        }
        // Skip does nothing after applying, so the queue is left unchanged.
        this.viewCommands.afterApply(command);
    }
}
