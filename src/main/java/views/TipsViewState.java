/*
 * Moxy view state for TipsView. Each call is wrapped in a ViewCommand, passed to
 * viewCommands.beforeApply, sent to every attached view, and then passed to afterApply. The
 * payment method list and the progress flag use AddToEndSingleStrategy, so a view that attaches
 * later gets their last values. startPaymentData, openPaymentWebView and onPaymentSuccess use
 * OneExecutionStateStrategy: a call made while detached waits in the queue, runs once on the next
 * attached view, and is then removed. The BaseView message and error calls use SkipStrategy and
 * reach only the views attached at that moment.
 */
package views;

import java.util.List;

import app.model2.PaymentMethods;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

public class TipsViewState extends MvpViewState<TipsView> implements TipsView {

    public class ShowPaymentTypesCommand extends ViewCommand<TipsView> {
        /**
         * The list and its default are saved together; defaultType may be null, as the interface
         * declares PaymentMethods?, and a new call replaces both.
         */
        public final List<PaymentMethods> types;
        public final PaymentMethods defaultType;

        ShowPaymentTypesCommand(List<PaymentMethods> types, PaymentMethods defaultType) {
            super("showPaymentTypes", AddToEndSingleStrategy.class);
            this.types = types;
            this.defaultType = defaultType;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.showPaymentTypes(types, defaultType);
        }
    }

    @Override
    public void showPaymentTypes(List<PaymentMethods> types, PaymentMethods defaultType) {
        ShowPaymentTypesCommand command = new ShowPaymentTypesCommand(types, defaultType);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TipsView view : this.views) {
            view.showPaymentTypes(types, defaultType);
        }
        this.viewCommands.afterApply(command);
    }

    public class StartPaymentDataCommand extends ViewCommand<TipsView> {
        /**
         * The JSON text is passed through as a plain string and is not parsed or checked here.
         */
        public final String paymentDataRequestJson;

        StartPaymentDataCommand(String paymentDataRequestJson) {
            super("startPaymentData", OneExecutionStateStrategy.class);
            this.paymentDataRequestJson = paymentDataRequestJson;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.startPaymentData(paymentDataRequestJson);
        }
    }

    @Override
    public void startPaymentData(String paymentDataRequestJson) {
        StartPaymentDataCommand command = new StartPaymentDataCommand(paymentDataRequestJson);
        // Recording comes before the attached-view check, so a payment start made while detached
        // is not lost.
        this.viewCommands.beforeApply(command);
        // The early return skips afterApply, so the command stays queued; the next attached view
        // runs it once when state is restored, and it is then dropped.
        if (hasNotView()) {
            return;
        }
        for (TipsView view : this.views) {
            view.startPaymentData(paymentDataRequestJson);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<TipsView> {
        public final boolean value;

        ShowProgressCommand(boolean value) {
            // A reattached view gets the last flag: showProgress(true) with no later false brings
            // the view back showing progress.
            super("showProgress", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.showProgress(value);
        }
    }

    @Override
    public void showProgress(boolean value) {
        ShowProgressCommand command = new ShowProgressCommand(value);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TipsView view : this.views) {
            view.showProgress(value);
        }
        this.viewCommands.afterApply(command);
    }

    public class OpenPaymentWebViewCommand extends ViewCommand<TipsView> {
        /**
         * The URL is forwarded unchanged; the command is removed after its first run, so a
         * recreated view does not open the page a second time.
         */
        public final String url;

        OpenPaymentWebViewCommand(String url) {
            super("openPaymentWebView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.openPaymentWebView(url);
        }
    }

    @Override
    public void openPaymentWebView(String url) {
        OpenPaymentWebViewCommand command = new OpenPaymentWebViewCommand(url);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            // As with the other one-shot calls, skipping afterApply here keeps the URL queued
            // until a view takes it.
            return;
        }
        for (TipsView view : this.views) {
            view.openPaymentWebView(url);
        }
        this.viewCommands.afterApply(command);
    }

    public class OnPaymentSuccessCommand extends ViewCommand<TipsView> {
        /**
         * With onPaymentSuccess(42) sent while detached, the next attached view receives 42 once,
         * and a further reattach does not repeat it.
         */
        public final int orderId;

        OnPaymentSuccessCommand(int orderId) {
            super("onPaymentSuccess", OneExecutionStateStrategy.class);
            this.orderId = orderId;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.onPaymentSuccess(orderId);
        }
    }

    @Override
    public void onPaymentSuccess(int orderId) {
        OnPaymentSuccessCommand command = new OnPaymentSuccessCommand(orderId);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TipsView view : this.views) {
            // Each attached view is told of the success now, and afterApply then clears the
            // command so that nothing is replayed.
            view.onPaymentSuccess(orderId);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<TipsView> {
        public final int message;

        ShowMessageCommand(int message) {
            // BaseView calls start here; with SkipStrategy, a message sent while detached is
            // dropped rather than saved.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TipsView mvpView) {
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
        for (TipsView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<TipsView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            // The varargs array is held as the same object for the single pass to the views.
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(TipsView mvpView) {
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
        for (TipsView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<TipsView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // An error is shown only to the views attached now and is never replayed.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(TipsView mvpView) {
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
        for (TipsView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<TipsView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            // The error text passes through unchanged, null included.
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TipsView mvpView) {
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
        for (TipsView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<TipsView> {

        ShowDefaultErrorCommand() {
            // The call carries no arguments and, like the other skipped calls, is not kept for
            // views that attach later.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(TipsView mvpView) {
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
        for (TipsView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
