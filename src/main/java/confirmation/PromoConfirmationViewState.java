/*
 * Moxy view state that sits between the presenter and the promo confirmation views. Each method
 * wraps its arguments in a command, lets the command queue apply that command's strategy, forwards
 * the call to every attached view, and then lets the strategy finish. Commands the queue keeps are
 * later replayed through apply() to views that attach. Which calls survive detachment depends only
 * on the strategy class each command passes to its super constructor, so changing a strategy
 * changes replay behaviour without touching the method.
 */
package confirmation;

import app.model2.PromoEvent;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

public class PromoConfirmationViewState extends MvpViewState<PromoConfirmationView> implements PromoConfirmationView {

    /**
     * Holds both promos so that a view attaching after the call can be shown the same swap on
     * replay.
     */
    public class ShowPromoChangeCommand extends ViewCommand<PromoConfirmationView> {
        public final PromoEvent cancelledPromo;
        public final PromoEvent newPromo;

        ShowPromoChangeCommand(PromoEvent cancelledPromo, PromoEvent newPromo) {
            // AddToEndSingleStrategy removes any queued command of this type before adding this
            // one, so only the newest swap is replayed.
            super("showPromoChange", AddToEndSingleStrategy.class);
            this.cancelledPromo = cancelledPromo;
            this.newPromo = newPromo;
        }

        @Override
        public void apply(PromoConfirmationView mvpView) {
            mvpView.showPromoChange(cancelledPromo, newPromo);
        }
    }

    @Override
    public void showPromoChange(PromoEvent cancelledPromo, PromoEvent newPromo) {
        ShowPromoChangeCommand command = new ShowPromoChangeCommand(cancelledPromo, newPromo);
        // The command is recorded before the view check, so a swap issued with no view attached is
        // still queued and shown when a view attaches.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // views holds every currently attached view, and each one gets the call.
        for (PromoConfirmationView view : this.views) {
            view.showPromoChange(cancelledPromo, newPromo);
        }
        // Reached only after views got the call; for this strategy it leaves the queue as it is.
        this.viewCommands.afterApply(command);
    }

    public class SendActivePromoResultCommand extends ViewCommand<PromoConfirmationView> {
        public final int activePromo;

        SendActivePromoResultCommand(int activePromo) {
            // OneExecutionStateStrategy keeps the result queued until a view has received it, so a
            // result sent while detached still arrives once a view attaches.
            super("sendActivePromoResult", OneExecutionStateStrategy.class);
            this.activePromo = activePromo;
        }

        @Override
        public void apply(PromoConfirmationView mvpView) {
            mvpView.sendActivePromoResult(activePromo);
        }
    }

    @Override
    public void sendActivePromoResult(int activePromo) {
        SendActivePromoResultCommand command = new SendActivePromoResultCommand(activePromo);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromoConfirmationView view : this.views) {
            view.sendActivePromoResult(activePromo);
        }
        // This is where the one-shot strategy drops the delivered result from the queue, so a
        // later reattach does not receive it again.
        this.viewCommands.afterApply(command);
    }

    public class SendInactivePromoResultCommand extends ViewCommand<PromoConfirmationView> {
        public final int inActivePromo;
        public final int removePromo;

        SendInactivePromoResultCommand(int inActivePromo, int removePromo) {
            // Same one-shot handling as the active result; both ints are replayed in their
            // declaration order.
            super("sendInactivePromoResult", OneExecutionStateStrategy.class);
            this.inActivePromo = inActivePromo;
            this.removePromo = removePromo;
        }

        @Override
        public void apply(PromoConfirmationView mvpView) {
            mvpView.sendInactivePromoResult(inActivePromo, removePromo);
        }
    }

    @Override
    public void sendInactivePromoResult(int inActivePromo, int removePromo) {
        SendInactivePromoResultCommand command = new SendInactivePromoResultCommand(inActivePromo, removePromo);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromoConfirmationView view : this.views) {
            view.sendInactivePromoResult(inActivePromo, removePromo);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<PromoConfirmationView> {
        public final int message;

        ShowMessageCommand(int message) {
            // SkipStrategy never queues, so a message sent with no view attached is dropped and
            // never replayed.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PromoConfirmationView mvpView) {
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
        for (PromoConfirmationView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<PromoConfirmationView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            // Keeps the caller's varargs array itself, so each attached view receives that same
            // array.
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(PromoConfirmationView mvpView) {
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
        for (PromoConfirmationView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<PromoConfirmationView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Errors use the skip strategy too: only views attached at the moment of the call see
            // them, and a recreated view does not show them again.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(PromoConfirmationView mvpView) {
            mvpView.showError(e);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand command = new ShowErrorCommand(e);
        this.viewCommands.beforeApply(command);
        // With SkipStrategy, returning here discards the error altogether.
        if (hasNotView()) {
            return;
        }
        for (PromoConfirmationView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<PromoConfirmationView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            // Same skip handling as showError, carrying the message text instead of the throwable.
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PromoConfirmationView mvpView) {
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
        for (PromoConfirmationView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<PromoConfirmationView> {

        ShowDefaultErrorCommand() {
            // No arguments to keep; the command only names the call.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(PromoConfirmationView mvpView) {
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
        for (PromoConfirmationView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
