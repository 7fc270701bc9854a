/*
 * Records each CartPaymentView call as a command and forwards it to every attached view. Each
 * method hands its command to viewCommands.beforeApply, returns early when no view is attached,
 * calls the views, and then calls afterApply. Commands keep references to their arguments rather
 * than copies, so the lists given to updatePaymentTypes are replayed in whatever state they are in
 * at replay time. The strategies decide replay: the latest updatePaymentTypes and showLoading are
 * kept, submit runs once, and showThrowError is never queued.
 */
package app.cart.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.catalog2.PaymentMethodItem;
import app.catalog2.PaymentTypeModel;
import app.model2.Delivery;

public class CartPaymentViewState extends MvpViewState<CartPaymentView> implements CartPaymentView {
    @Override
    public void updatePaymentTypes(List<? extends PaymentMethodItem> paymentItems, List<Integer> indexUpdate) {
        UpdatePaymentTypesCommand command = new UpdatePaymentTypesCommand(paymentItems, indexUpdate);
        viewCommands.beforeApply(command);

        // Without views the command still sits in the queue by its strategy, so a pending submit
        // reaches the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (CartPaymentView view : views) {
            view.updatePaymentTypes(paymentItems, indexUpdate);
        }

        viewCommands.afterApply(command);
    }

    public class UpdatePaymentTypesCommand extends ViewCommand<CartPaymentView> {
        public final List<? extends PaymentMethodItem> paymentItems;
        public final List<Integer> indexUpdate;

        UpdatePaymentTypesCommand(List<? extends PaymentMethodItem> paymentItems, List<Integer> indexUpdate) {
            // The same tag with AddToEndSingleStrategy keeps only the newest pair of lists, so a
            // returning view sees the latest payment options.
            super("updatePaymentTypes", AddToEndSingleStrategy.class);
            this.paymentItems = paymentItems;
            this.indexUpdate = indexUpdate;
        }

        @Override
        public void apply(CartPaymentView mvpView) {
            mvpView.updatePaymentTypes(paymentItems, indexUpdate);
        }
    }

    @Override
    public void submit(PaymentTypeModel paymentType, Delivery.DeliveryType deliveryType) {
        SubmitCommand command = new SubmitCommand(paymentType, deliveryType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartPaymentView view : views) {
            view.submit(paymentType, deliveryType);
        }

        viewCommands.afterApply(command);
    }

    public class SubmitCommand extends ViewCommand<CartPaymentView> {
        public final PaymentTypeModel paymentType;
        public final Delivery.DeliveryType deliveryType;

        SubmitCommand(PaymentTypeModel paymentType, Delivery.DeliveryType deliveryType) {
            // OneExecutionStateStrategy removes submit from the queue once it has reached a view,
            // so a reattached view does not submit again.
            super("submit", OneExecutionStateStrategy.class);
            this.paymentType = paymentType;
            this.deliveryType = deliveryType;
        }

        @Override
        public void apply(CartPaymentView mvpView) {
            mvpView.submit(paymentType, deliveryType);
        }
    }

    @Override
    public void showThrowError(Throwable error) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartPaymentView view : views) {
            view.showThrowError(error);
        }

        viewCommands.afterApply(command);
    }

    public class ShowThrowErrorCommand extends ViewCommand<CartPaymentView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            // SkipStrategy: an error raised while no view is attached is lost rather than shown
            // later.
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CartPaymentView mvpView) {
            mvpView.showThrowError(error);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartPaymentView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<CartPaymentView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Every call shares one tag, so showLoading(true) followed by showLoading(false)
            // leaves only false to replay.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(CartPaymentView mvpView) {
            mvpView.showLoading(loading);
        }
    }
}
