/*
 * Moxy view state for the address search screen, and every method follows the same steps. A
 * command is created and recorded, then, if any view is attached, the call goes to every attached
 * view and afterApply follows. Only the address list is kept for later views. Messages and errors
 * use Skip and are lost when no view is attached.
 */
package mvp;

import address.model.AddressModel;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

/**
 * Stands in for SelectDeliverySearchView, so a presenter talks to this object and it forwards each
 * call to whatever views are attached.
 */
public class SelectDeliverySearchViewState extends MvpViewState<SelectDeliverySearchView> implements SelectDeliverySearchView {

    /**
     * AddToEndSingle under the showAddresses tag: each new result replaces the previous one, so a
     * view attaching later shows the last search's addresses.
     */
    public class ShowAddressesCommand extends ViewCommand<SelectDeliverySearchView> {
        public final List<? extends AddressModel> addresses;

        ShowAddressesCommand(List<? extends AddressModel> addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
            mvpView.showAddresses(addresses);
        }
    }

    /**
     * The wildcard list is how the Kotlin interface's List<AddressModel> parameter appears from
     * Java, which lets this method override it.
     */
    @Override
    public void showAddresses(List<? extends AddressModel> addresses) {
        ShowAddressesCommand command = new ShowAddressesCommand(addresses);
        // Recorded before the view check, so the list is stored even when no view is attached yet.
        this.viewCommands.beforeApply(command);
        // When detached the method stops here, and the stored list waits for the next attach.
        if (hasNotView()) {
            return;
        }
        for (SelectDeliverySearchView view : this.views) {
            view.showAddresses(addresses);
        }
        // For AddToEndSingle this leaves the stored list in place for replay.
        this.viewCommands.afterApply(command);
    }

    /**
     * Skip: a message sent while detached is never shown.
     */
    public class ShowMessageCommand extends ViewCommand<SelectDeliverySearchView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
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
        for (SelectDeliverySearchView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Works like showMessage, and also carries format arguments for the string resource.
     */
    public class ShowFormattedMessageCommand extends ViewCommand<SelectDeliverySearchView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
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
        for (SelectDeliverySearchView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Errors are not stored either, so an error raised while the screen is detached is not shown
     * when a view attaches again.
     */
    public class ShowErrorCommand extends ViewCommand<SelectDeliverySearchView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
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
        for (SelectDeliverySearchView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<SelectDeliverySearchView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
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
        for (SelectDeliverySearchView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The default error is a Skip command with no arguments, so only attached views see it.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<SelectDeliverySearchView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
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
        for (SelectDeliverySearchView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
