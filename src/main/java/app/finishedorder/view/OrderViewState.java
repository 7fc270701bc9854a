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

import ui.stoplist.DeliveryPoints.CatalogRowModel;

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
            mvpView.renderOrder(data, map);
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
            mvpView.renderGiftProducts(products);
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
            mvpView.submitAdditionals(additionals);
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
            mvpView.exit();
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
            mvpView.showCancelDialogFinishMessage(orderId, finalPrice, contacts, isOrderCanceled);
        }
    }

    public class ShowStopListDialogCommand extends ViewCommand<FinishedOrderView> {
        public final List<CatalogRowModel> stopList;

        ShowStopListDialogCommand(List<CatalogRowModel> stopList) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stopList = stopList;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showStopListDialog(stopList);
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
            mvpView.showRatingOrderFragment(orderId, rating);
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
            mvpView.showCanceledOrderInfo();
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
            mvpView.showLoading(value);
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
            mvpView.showThrowError(throwable);
        }
    }

    @Override
    public void renderOrder(Order data, List<OrderProductModel> map) {
        RenderOrderCommand command = new RenderOrderCommand(data, map);
        // Recording happens before the view check, so the command is queued even when there is
        // nothing to deliver it to yet.
        viewCommands.beforeApply(command);
        // With no view attached the call ends here and afterApply is not run; the queued command
        // waits for a view to attach.
        if (hasNotView()) return;

        // Every attached view gets the call directly, with the same arguments the command stored.
        for (FinishedOrderView view : views) {
            view.renderOrder(data, map);
        }
        // Runs only after delivery to attached views, letting the strategy keep or drop the
        // command; one-shot commands are removed at this point.
        viewCommands.afterApply(command);
    }

    @Override
    public void renderGiftProducts(List<OrderProductModel> products) {
        RenderGiftProductsCommand command = new RenderGiftProductsCommand(products);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.renderGiftProducts(products);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void submitAdditionals(List<AdditionalProductModel> additionals) {
        SubmitAdditionalsCommand command = new SubmitAdditionalsCommand(additionals);
        // Additionals use AddToEndSingleStrategy, so only the most recent list submitted under
        // this tag survives a detach.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.submitAdditionals(additionals);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCanceledOrderInfo() {
        ShowCanceledOrderInfoCommand command = new ShowCanceledOrderInfoCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showCanceledOrderInfo();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean value) {
        ShowLoadingCommand command = new ShowLoadingCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showLoading(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable e) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showThrowError(e);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        // The exit command is queued first, so if no view is attached it still runs once when one
        // attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.exit();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showStopListDialog(List<CatalogRowModel> stopList) {
        ShowStopListDialogCommand command = new ShowStopListDialogCommand(stopList);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showStopListDialog(stopList);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCancelDialogFinishMessage(int orderId, float finalPrice, String contacts, boolean isOrderCanceled) {
        ShowCancelDialogFinishMessageCommand command = new ShowCancelDialogFinishMessageCommand(orderId, finalPrice, contacts, isOrderCanceled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showCancelDialogFinishMessage(orderId, finalPrice, contacts, isOrderCanceled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRatingOrderFragment(int orderId, float rating) {
        ShowRatingOrderFragmentCommand command = new ShowRatingOrderFragmentCommand(orderId, rating);
        // The order id and rating are stored, so a rating screen requested while no view is
        // attached opens once when one appears.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showRatingOrderFragment(orderId, rating);
        }
        viewCommands.afterApply(command);
    }
}
