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
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CartChangeViewState extends MvpViewState<CartChangeView> implements CartChangeView {
    @Override
    public void showChange(float amountClean, List<Integer> banknotes) {
        ShowChangeCommand command = new ShowChangeCommand(amountClean, banknotes);
        viewCommands.beforeApply(command);

        // With no view attached, beforeApply has already recorded the command by its strategy, so
        // it can still be replayed on attach while afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (CartChangeView view : views) {
            view.showChange(amountClean, banknotes);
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
            mvpView.showChange(amountClean, banknotes);
        }
    }

    @Override
    public void successSetChange() {
        SuccessSetChangeCommand command = new SuccessSetChangeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartChangeView view : views) {
            view.successSetChange();
        }

        viewCommands.afterApply(command);
    }

    public class SuccessSetChangeCommand extends ViewCommand<CartChangeView> {
        SuccessSetChangeCommand() {
            super("successSetChange", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartChangeView mvpView) {
            mvpView.successSetChange();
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
}
