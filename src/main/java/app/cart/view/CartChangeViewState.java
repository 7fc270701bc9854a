/*
 * Records each CartChangeView call as a command in viewCommands and forwards it to every attached
 * view, so a view that attaches later gets the kept commands replayed. Each method builds its
 * command, passes it to beforeApply, returns early when no view is attached, calls every view, and
 * only then calls afterApply. The strategy given in each command's constructor decides what stays
 * queued: only the latest showChange is kept, successSetChange is dropped once it has run, and
 * showDefaultError is never stored.
 */
package app.cart.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import payment.CartChangeView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CartChangeViewState extends MvpViewState<CartChangeView> implements CartChangeView {
    @Override
    public void showBanknotes(float amountClean, List<Integer> banknotes) {
        ShowChangeCommand command = new ShowChangeCommand(amountClean, banknotes);
        viewCommands.beforeApply(command);

        // With no view attached, beforeApply has already recorded the command by its strategy, so
        // it can still be replayed on attach while afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (CartChangeView view : views) {
            view.showBanknotes(amountClean, banknotes);
        }

        viewCommands.afterApply(command);
    }

    public class ShowChangeCommand extends ViewCommand<CartChangeView> {
        public final float amountClean;
        public final List<Integer> banknotes;

        ShowChangeCommand(float amountClean, List<Integer> banknotes) {
            // The tag plus AddToEndSingleStrategy means a newer showChange replaces the older one
            // in the queue.
            super("showChange", AddToEndSingleStrategy.class);
            this.amountClean = amountClean;
            this.banknotes = banknotes;
        }

        @Override
        public void apply(CartChangeView mvpView) {
            mvpView.showBanknotes(amountClean, banknotes);
        }
    }

    @Override
    public void closeDialog() {
        SuccessSetChangeCommand command = new SuccessSetChangeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartChangeView view : views) {
            view.closeDialog();
        }

        viewCommands.afterApply(command);
    }

    public class SuccessSetChangeCommand extends ViewCommand<CartChangeView> {
        SuccessSetChangeCommand() {
            super("successSetChange", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartChangeView mvpView) {
            mvpView.closeDialog();
        }
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartChangeView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CartChangeView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CartChangeView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowMessageCommand extends ViewCommand<CartChangeView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartChangeView mvpView) {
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
        for (CartChangeView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<CartChangeView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(CartChangeView mvpView) {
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
        for (CartChangeView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<CartChangeView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(CartChangeView mvpView) {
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
        for (CartChangeView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<CartChangeView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CartChangeView mvpView) {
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
        for (CartChangeView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }
}
