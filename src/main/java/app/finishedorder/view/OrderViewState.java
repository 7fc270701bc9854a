/*
 * Records every call made to a finished-order screen and forwards it to the attached views, so a
 * screen that detaches and reattaches can be brought back to the right state. Each view method
 * builds a command object holding its arguments and hands it to the shared command queue before
 * delivery. It returns early if no view is attached; otherwise it calls every attached view and
 * then informs the queue. Replay later runs each queued command's apply, which repeats the same
 * view call with the stored arguments. The strategy class given to each command decides whether it
 * stays queued.
 */
package app.finishedorder.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.model2.Order;

import app.catalog2.OrderProductModel;

import app.catalog2.AdditionalProductModel;

import ui.stoplist.StopListNewDialog.StopListItem;

public class OrderViewState extends MvpViewState<FinishedOrderView> implements FinishedOrderView {

    public class RenderOrderCommand extends ViewCommand<FinishedOrderView> {
        public final Order data;
        public final List<OrderProductModel> map;

        RenderOrderCommand(Order data, List<OrderProductModel> map) {
            // The tag is the method name, and with AddToEndSingleStrategy a new renderOrder
            // command replaces any earlier one with this tag, so a reattached view sees only the
            // latest order and product list.
            super("renderOrder", AddToEndSingleStrategy.class);
            this.data = data;
            this.map = map;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showOrder(data, map);
        }
    }

    public class RenderGiftProductsCommand extends ViewCommand<FinishedOrderView> {
        public final List<OrderProductModel> products;

        RenderGiftProductsCommand(List<OrderProductModel> products) {
            // Queued under its own tag, so the latest gift list is kept independently of the
            // latest rendered order.
            super("renderGiftProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showProducts(products);
        }
    }

    public class SubmitAdditionalsCommand extends ViewCommand<FinishedOrderView> {
        public final List<AdditionalProductModel> additionals;

        SubmitAdditionalsCommand(List<AdditionalProductModel> additionals) {
            super("submitAdditionals", AddToEndSingleStrategy.class);
            this.additionals = additionals;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showAdditionals(additionals);
        }
    }

    public class ExitCommand extends ViewCommand<FinishedOrderView> {
        ExitCommand() {
            // OneExecutionStateStrategy keeps the command only until it has been applied once, so
            // a view that reattaches later does not exit again.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.goBack();
        }
    }

    public class ShowCancelDialogFinishMessageCommand extends ViewCommand<FinishedOrderView> {
        public final int orderId;
        public final float finalPrice;
        public final String contacts;
        public final boolean isOrderCanceled;

        ShowCancelDialogFinishMessageCommand(int orderId, float finalPrice, String contacts, boolean isOrderCanceled) {
            // Shown once only; its four arguments are stored so the dialog can still be shown if
            // no view was attached when it was requested.
            super("showCancelDialogFinishMessage", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.finalPrice = finalPrice;
            this.contacts = contacts;
            this.isOrderCanceled = isOrderCanceled;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showCancelDialog(orderId, finalPrice, contacts, isOrderCanceled);
        }
    }

    public class ShowStopListDialogCommand extends ViewCommand<FinishedOrderView> {
        public final List<StopListItem> stopList;

        ShowStopListDialogCommand(List<StopListItem> stopList) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stopList = stopList;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showStopList(stopList);
        }
    }

    public class ShowRatingOrderFragmentCommand extends ViewCommand<FinishedOrderView> {
        public final int orderId;
        public final float rating;

        ShowRatingOrderFragmentCommand(int orderId, float rating) {
            super("showRatingOrderFragment", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.rating = rating;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showRatingDialog(orderId, rating);
        }
    }

    public class ShowCanceledOrderInfoCommand extends ViewCommand<FinishedOrderView> {
        ShowCanceledOrderInfoCommand() {
            // Has no arguments yet still uses AddToEndSingleStrategy, so the canceled-order state
            // is reapplied to views that attach later.
            super("showCanceledOrderInfo", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.setupCancelChip();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<FinishedOrderView> {
        public final boolean value;

        ShowLoadingCommand(boolean value) {
            // Both true and false share one tag: after showLoading(true) then showLoading(false)
            // with no view attached, only the false command is kept and replayed.
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.setLoading(value);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<FinishedOrderView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable e) {
            // SkipStrategy does not keep the command, so an error raised while no view is attached
            // is never shown.
            super("showThrowError", SkipStrategy.class);
            this.throwable = e;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showError(throwable);
        }
    }

    @Override
    public void showOrder(Order data, List<OrderProductModel> map) {
        RenderOrderCommand command = new RenderOrderCommand(data, map);
        // Recording happens before the view check, so the command is queued even when there is
        // nothing to deliver it to yet.
        viewCommands.beforeApply(command);
        // With no view attached the call ends here and afterApply is not run; the queued command
        // waits for a view to attach.
        if (hasNotView()) return;

        // Every attached view gets the call directly, with the same arguments the command stored.
        for (FinishedOrderView view : views) {
            view.showOrder(data, map);
        }
        // Runs only after delivery to attached views, letting the strategy keep or drop the
        // command; one-shot commands are removed at this point.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProducts(List<OrderProductModel> products) {
        RenderGiftProductsCommand command = new RenderGiftProductsCommand(products);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showProducts(products);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAdditionals(List<AdditionalProductModel> additionals) {
        SubmitAdditionalsCommand command = new SubmitAdditionalsCommand(additionals);
        // Additionals use AddToEndSingleStrategy, so only the most recent list submitted under
        // this tag survives a detach.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showAdditionals(additionals);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setupCancelChip() {
        ShowCanceledOrderInfoCommand command = new ShowCanceledOrderInfoCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.setupCancelChip();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean value) {
        ShowLoadingCommand command = new ShowLoadingCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.setLoading(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable e) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showError(e);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        ExitCommand command = new ExitCommand();
        // The exit command is queued first, so if no view is attached it still runs once when one
        // attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.goBack();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showStopList(List<StopListItem> stopList) {
        ShowStopListDialogCommand command = new ShowStopListDialogCommand(stopList);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showStopList(stopList);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCancelDialog(int orderId, float finalPrice, String contacts, boolean isOrderCanceled) {
        ShowCancelDialogFinishMessageCommand command = new ShowCancelDialogFinishMessageCommand(orderId, finalPrice, contacts, isOrderCanceled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showCancelDialog(orderId, finalPrice, contacts, isOrderCanceled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRatingDialog(int orderId, float rating) {
        ShowRatingOrderFragmentCommand command = new ShowRatingOrderFragmentCommand(orderId, rating);
        // The order id and rating are stored, so a rating screen requested while no view is
        // attached opens once when one appears.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showRatingDialog(orderId, rating);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<FinishedOrderView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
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
        for (FinishedOrderView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<FinishedOrderView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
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
        for (FinishedOrderView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<FinishedOrderView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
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
        for (FinishedOrderView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<FinishedOrderView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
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
        for (FinishedOrderView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
