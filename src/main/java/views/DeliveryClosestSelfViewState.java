/*
 * Moxy view state for DeliveryClosestSelfView. Each method wraps its arguments in a ViewCommand,
 * passes it to viewCommands.beforeApply, calls each attached view, and then calls afterApply.
 * Three strategies appear here: showDelivery keeps its latest arguments for replay, close and
 * showStopList stay queued until some view has run them once, and the BaseView message and error
 * calls are dropped when no view is attached. The order inside each method, with beforeApply, then
 * the attached-view check, then the direct calls, then afterApply, lets a queued one-shot command
 * wait for a view.
 */
package views;

import app.checkout.DeliveryClosestSelf;
import app.model2.Department;
import java.util.List;
import moxy.viewstate.MvpViewState;
import ui.stoplist.StopListNewDialog;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.ViewCommand;

public class DeliveryClosestSelfViewState extends MvpViewState<DeliveryClosestSelfView> implements DeliveryClosestSelfView {

    public class ShowDeliveryCommand extends ViewCommand<DeliveryClosestSelfView> {
        /**
         * All five values travel in one command so a replay restores them together. self,
         * deliveryTime, deliveryAddress and displayTimeZone may be null, as the Kotlin interface
         * declares, and are stored as null.
         */
        public final DeliveryClosestSelf self;
        public final java.util.Date deliveryTime;
        public final String deliveryAddress;
        public final List<Department> department;
        public final String displayTimeZone;

        ShowDeliveryCommand(DeliveryClosestSelf self, java.util.Date deliveryTime, String deliveryAddress, List<Department> department, String displayTimeZone) {
            super("showDelivery", AddToEndSingleStrategy.class);
            this.self = self;
            this.deliveryTime = deliveryTime;
            this.deliveryAddress = deliveryAddress;
            this.department = department;
            this.displayTimeZone = displayTimeZone;
        }

        @Override
        public void apply(DeliveryClosestSelfView mvpView) {
            mvpView.showDelivery(self, deliveryTime, deliveryAddress, department, displayTimeZone);
        }
    }

    @Override
    public void showDelivery(DeliveryClosestSelf self, java.util.Date deliveryTime, String deliveryAddress, List<Department> department, String displayTimeZone) {
        ShowDeliveryCommand command = new ShowDeliveryCommand(self, deliveryTime, deliveryAddress, department, displayTimeZone);
        // Showing X and then Y while detached leaves only Y saved, and Y is what the next attached
        // view receives.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliveryClosestSelfView view : this.views) {
            view.showDelivery(self, deliveryTime, deliveryAddress, department, displayTimeZone);
        }
        this.viewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<DeliveryClosestSelfView> {

        CloseCommand() {
            // OneExecutionStateStrategy adds the command in beforeApply and removes it in
            // afterApply, so once a view has run it, a later reattach does not close the screen
            // again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeliveryClosestSelfView mvpView) {
            mvpView.close();
        }
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the close command stays queued, and the next view to
        // attach is closed when Moxy restores state and then drops the command.
        if (hasNotView()) {
            return;
        }
        for (DeliveryClosestSelfView view : this.views) {
            view.close();
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowStopListCommand extends ViewCommand<DeliveryClosestSelfView> {
        public final List<StopListNewDialog.StopListItem> stopList;
        public final boolean isCartEmpty;

        ShowStopListCommand(List<StopListNewDialog.StopListItem> stopList, boolean isCartEmpty) {
            // The stop list and the cart-empty flag go together in one queued command.
            // OneExecutionStateStrategy does not replace an earlier one, so two calls while
            // detached both run, in order, on the next attach.
            super("showStopList", OneExecutionStateStrategy.class);
            this.stopList = stopList;
            this.isCartEmpty = isCartEmpty;
        }

        @Override
        public void apply(DeliveryClosestSelfView mvpView) {
            mvpView.showStopList(stopList, isCartEmpty);
        }
    }

    @Override
    public void showStopList(List<StopListNewDialog.StopListItem> stopList, boolean isCartEmpty) {
        ShowStopListCommand command = new ShowStopListCommand(stopList, isCartEmpty);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliveryClosestSelfView view : this.views) {
            // When views are attached, each shows the stop list now, and afterApply below removes
            // the command so that it is not shown again.
            view.showStopList(stopList, isCartEmpty);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<DeliveryClosestSelfView> {
        public final int message;

        ShowMessageCommand(int message) {
            // Like the other BaseView calls here, a message uses SkipStrategy and is never stored.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DeliveryClosestSelfView mvpView) {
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
        for (DeliveryClosestSelfView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<DeliveryClosestSelfView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            // The varargs array is kept as the same object and handed to each view as is.
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(DeliveryClosestSelfView mvpView) {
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
        for (DeliveryClosestSelfView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<DeliveryClosestSelfView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // With no view attached the error is simply lost; nothing is queued for later.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(DeliveryClosestSelfView mvpView) {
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
        for (DeliveryClosestSelfView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<DeliveryClosestSelfView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            // The string is forwarded untouched, including null.
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DeliveryClosestSelfView mvpView) {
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
        for (DeliveryClosestSelfView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<DeliveryClosestSelfView> {

        ShowDefaultErrorCommand() {
            // The call carries no arguments and reaches only the views attached now.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(DeliveryClosestSelfView mvpView) {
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
        for (DeliveryClosestSelfView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
