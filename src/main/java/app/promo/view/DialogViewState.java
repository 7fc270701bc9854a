/*
 * Implements OrderStatusView by wrapping each call in a Moxy command, offering it to the queue,
 * and passing it to every attached view. Progress, finished and image commands use
 * AddToEndSingleStrategy, so the latest of each is replayed to views that attach later; the
 * message command uses SkipStrategy and reaches only views attached at call time. Each method runs
 * beforeApply, the no-view check, delivery and afterApply in that order.
 */
package app.promo.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.catalog2.UploadedImageModel;

public class DialogViewState extends MvpViewState<OrderStatusView> implements OrderStatusView {
    @Override
    public void showMessage(int message) {

        app.promo.view.DialogViewState.ShowErrorCommand command =
                new app.promo.view.DialogViewState.ShowErrorCommand(message);
        // Named ShowErrorCommand though it carries an int message; under SkipStrategy nothing is
        // stored, so with no view attached the message is lost.
        viewCommands.beforeApply(command);

        // With no attached views the method ends here and afterApply is never called.
        if (hasNotView()) {
            return;
        }

        for (OrderStatusView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFinished(boolean finished) {

        app.promo.view.DialogViewState.FinishDialogCommand command =
                new DialogViewState.FinishDialogCommand(finished);
        // Queued first, so a finished flag set while no view is attached is replayed on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderStatusView view : views) {
            view.showFinished(finished);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showModel(UploadedImageModel model) {

        app.promo.view.DialogViewState.RenderImageCommand command =
                new DialogViewState.RenderImageCommand(model);
        // The model reference is stored as given, so replay shows its state at replay time.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderStatusView view : views) {
            view.showModel(model);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean loading) {

        app.promo.view.DialogViewState.ShowLoadingCommand command =
                new DialogViewState.ShowLoadingCommand(loading);
        // Only the last progress value survives in the queue; showing true then false replays just
        // false.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderStatusView view : views) {
            view.showProgress(loading);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<OrderStatusView> {

        public final boolean show;

        ShowLoadingCommand(final boolean loading) {
            // AddToEndSingleStrategy drops any earlier ShowLoadingCommand, keeping the queue at
            // one of these.
            super("showLoading", AddToEndSingleStrategy.class);
            show = loading;
        }

        @Override
        public void apply(final OrderStatusView mvpView) {
            mvpView.showProgress(show);
        }

    }

    public class FinishDialogCommand extends ViewCommand<OrderStatusView> {

        public final boolean finished;

        FinishDialogCommand(final boolean finish) {
            super("finishDialog", AddToEndSingleStrategy.class);
            finished = finish;
        }

        @Override
        public void apply(final OrderStatusView mvpView) {
            mvpView.showFinished(finished);
        }

    }

    public class RenderImageCommand extends ViewCommand<OrderStatusView> {

        public final UploadedImageModel model;

        RenderImageCommand(final UploadedImageModel uploadedImageModel) {
            // Replaces any earlier RenderImageCommand, so only the most recent model is redrawn on
            // attach.
            super("renderImage", AddToEndSingleStrategy.class);
            model = uploadedImageModel;
        }

        @Override
        public void apply(final OrderStatusView mvpView) {
            mvpView.showModel(model);
        }

    }

    public class ShowErrorCommand extends ViewCommand<OrderStatusView> {

        public final int message;

        ShowErrorCommand(final int error) {
            // SkipStrategy keeps this command out of the replay queue entirely.
            super("showError", SkipStrategy.class);
            message = error;
        }

        @Override
        public void apply(final OrderStatusView mvpView) {
            mvpView.showMessage(message);
        }

    }

    public class ShowFormattedMessageCommand extends ViewCommand<OrderStatusView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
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
        for (OrderStatusView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorViewCommand extends ViewCommand<OrderStatusView> {
        public final Throwable e;

        ShowErrorViewCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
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
        for (OrderStatusView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<OrderStatusView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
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
        for (OrderStatusView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<OrderStatusView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(OrderStatusView mvpView) {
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
        for (OrderStatusView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
