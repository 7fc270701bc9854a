/*
 * Moxy view state for AddressView that turns each view call into a ViewCommand, queues it and
 * forwards it to every attached view. Each call first runs beforeApply so the command's strategy
 * can store it or drop it. Only when views are attached does it then call them directly and run
 * afterApply. With no view attached, the queued commands stay behind for Moxy to replay on the
 * next attach, following each command's strategy.
 */
package address.list;

import java.util.List;

import app.model2.Address;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SavedAddressesViewState extends MvpViewState<AddressView> implements AddressView {

    /**
     * SkipStrategy never keeps this command in the queue, so a view attached after the error never
     * sees it.
     */
    public class ShowErrorCommand extends ViewCommand<AddressView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddressView addressView) {
            addressView.showError(this.error);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (AddressView view : this.views) {
                view.showError(error);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    /**
     * Replays selectPosition with the stored position under the tag removeAddressError.
     * OneExecutionStateStrategy keeps it only until a view has received it once, so a reattached
     * view is not selected again.
     */
    public class RemoveAddressErrorCommand extends ViewCommand<AddressView> {
        public final int position;

        RemoveAddressErrorCommand(int position) {
            super("removeAddressError", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(AddressView addressView) {
            addressView.selectPosition(this.position);
        }
    }

    @Override
    public void selectPosition(int position) {
        RemoveAddressErrorCommand removeAddressErrorCommand = new RemoveAddressErrorCommand(position);
        this.viewCommands.beforeApply(removeAddressErrorCommand);
        if (!hasNotView()) {
            for (AddressView view : this.views) {
                view.selectPosition(position);
            }
            this.viewCommands.afterApply(removeAddressErrorCommand);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command with this tag, so after
     * showLoading(true) and then showLoading(false), a newly attached view receives just false.
     */
    public class ShowLoadingCommand extends ViewCommand<AddressView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(AddressView addressView) {
            addressView.setActive(this.loading);
        }
    }

    @Override
    public void setActive(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            for (AddressView view : this.views) {
                view.setActive(loading);
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * Uses the same strategy as loading, so a later showAddresses replaces the earlier one in the
     * queue. A view attached afterwards receives only the latest list and update position, which
     * may be null.
     */
    public class ShowAddressesCommand extends ViewCommand<AddressView> {
        public final List<Address> addresses;
        public final Integer updatePosition;

        ShowAddressesCommand(List<Address> addresses, Integer updatePosition) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
            this.updatePosition = updatePosition;
        }

        @Override
        public void apply(AddressView addressView) {
            addressView.showAddresses(this.addresses, this.updatePosition);
        }
    }

    @Override
    public void showAddresses(List<Address> addresses, Integer updatePosition) {
        ShowAddressesCommand showAddressesCommand = new ShowAddressesCommand(addresses, updatePosition);
        this.viewCommands.beforeApply(showAddressesCommand);
        if (!hasNotView()) {
            for (AddressView view : this.views) {
                view.showAddresses(addresses, updatePosition);
            }
            this.viewCommands.afterApply(showAddressesCommand);
        }
    }

    public class ShowMessageCommand extends ViewCommand<AddressView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddressView mvpView) {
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
        for (AddressView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<AddressView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(AddressView mvpView) {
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
        for (AddressView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<AddressView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddressView mvpView) {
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
        for (AddressView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<AddressView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(AddressView mvpView) {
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
        for (AddressView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
