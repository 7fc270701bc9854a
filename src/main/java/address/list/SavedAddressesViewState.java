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
            addressView.showLoading(this.loading);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            for (AddressView view : this.views) {
                view.showLoading(loading);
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
}
