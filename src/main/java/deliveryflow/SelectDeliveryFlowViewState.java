/*
 * Moxy view state for the delivery setup flow container; it relays each presenter call to the
 * attached views and keeps a command queue for views that attach later. The loading and
 * connection-error flags are kept as their latest value, the two navigation commands are held
 * until they are delivered once, and messages and errors reach only views attached at the moment
 * of the call. Every method builds its command, runs the strategy's beforeApply, returns early
 * when no view is attached, forwards the call, and then runs afterApply.
 */
package deliveryflow;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.ViewCommand;

public class SelectDeliveryFlowViewState extends MvpViewState<SelectDeliveryFlowView> implements SelectDeliveryFlowView {

    public class ShowLoadingCommand extends ViewCommand<SelectDeliveryFlowView> {
        public final boolean value;

        ShowLoadingCommand(boolean value) {
            // With AddToEndSingleStrategy only the newest loading command stays queued: after
            // showLoading(true) then showLoading(false), a view attaching later receives just
            // false.
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
            // Replay path; live calls go straight to the views in showLoading.
            mvpView.showLoading(value);
        }
    }

    @Override
    public void showLoading(boolean value) {
        ShowLoadingCommand command = new ShowLoadingCommand(value);
        // Queued before the view check, so the latest flag survives while the flow container has
        // no view.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SelectDeliveryFlowView view : this.views) {
            view.showLoading(value);
        }
        // For AddToEndSingleStrategy this does nothing further; the command already replaced the
        // older one in beforeApply.
        this.viewCommands.afterApply(command);
    }

    public class ShowConnectionErrorCommand extends ViewCommand<SelectDeliveryFlowView> {
        public final boolean value;

        ShowConnectionErrorCommand(boolean value) {
            // Same latest-value rule as loading, so an error that was cleared with false is not
            // replayed as shown.
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
            mvpView.showConnectionError(value);
        }
    }

    @Override
    public void showConnectionError(boolean value) {
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(value);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SelectDeliveryFlowView view : this.views) {
            view.showConnectionError(value);
        }
        this.viewCommands.afterApply(command);
    }

    public class OpenCitySelectionCommand extends ViewCommand<SelectDeliveryFlowView> {

        OpenCitySelectionCommand() {
            // One-shot: if called with no view attached, the command waits in the queue and opens
            // city selection on the next view that attaches.
            super("openCitySelection", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
            mvpView.openCitySelection();
        }
    }

    @Override
    public void openCitySelection() {
        OpenCitySelectionCommand command = new OpenCitySelectionCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SelectDeliveryFlowView view : this.views) {
            view.openCitySelection();
        }
        // afterApply is what removes the one-shot command once views have received it; without it
        // every reattach would navigate again.
        this.viewCommands.afterApply(command);
    }

    public class OpenAddressSelectionCommand extends ViewCommand<SelectDeliveryFlowView> {

        OpenAddressSelectionCommand() {
            // Same one-shot rule as city selection.
            super("openAddressSelection", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
            mvpView.openAddressSelection();
        }
    }

    @Override
    public void openAddressSelection() {
        OpenAddressSelectionCommand command = new OpenAddressSelectionCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SelectDeliveryFlowView view : this.views) {
            view.openAddressSelection();
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SelectDeliveryFlowView> {
        public final int message;

        ShowMessageCommand(int message) {
            // SkipStrategy keeps nothing in the queue, so a message sent while no view is attached
            // is lost.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        // For skip commands this early return simply discards the call.
        if (hasNotView()) {
            return;
        }
        for (SelectDeliveryFlowView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<SelectDeliveryFlowView> {
        public final int resId;
        /**
         * Stores the caller's varargs array itself and hands that same array to every view.
         */
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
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
        for (SelectDeliveryFlowView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<SelectDeliveryFlowView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Errors are never queued either; a view recreated after the call will not show them.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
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
        // views holds every attached view, and each one gets the error.
        for (SelectDeliveryFlowView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<SelectDeliveryFlowView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            // Skip handling like showError, carrying text instead of a throwable.
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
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
        for (SelectDeliveryFlowView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<SelectDeliveryFlowView> {

        ShowDefaultErrorCommand() {
            // No payload; the command only carries its tag and strategy.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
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
        for (SelectDeliveryFlowView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
