/*
 * Forwards showError to every attached CartView through the Moxy command queue, so the call is
 * routed by the command's strategy.
 */
package app.promo.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class ErrorViewState extends MvpViewState<CartView> implements CartView {
    @Override
    public void showError(Throwable throwable) {

        app.promo.view.ErrorViewState.ShowErrorCommand command =
                new app.promo.view.ErrorViewState.ShowErrorCommand(throwable);
        // Offered to the queue before the view check; under SkipStrategy it is not kept, so an
        // error raised with no attached view is lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<CartView> {

        public final Throwable error;

        ShowErrorCommand(final Throwable throwable) {
            // SkipStrategy keeps this command out of the replay queue for views attached later.
            super("showThrowError", SkipStrategy.class);
            error = throwable;
        }

        @Override
        public void apply(final CartView mvpView) {
            mvpView.showError(error);
        }

    }

}
