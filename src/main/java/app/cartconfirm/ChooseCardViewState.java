/*
 * Moxy view state for the card-choosing screen: each CartConfirmationView call is wrapped in a
 * ViewCommand and recorded in viewCommands, forwarded to every attached view, then marked as
 * applied. Recorded commands are replayed when a view attaches later, so the chosen strategy
 * decides what a recreated screen sees again. Amounts and input errors keep only their latest
 * value, a card submission is delivered once, and the default error is never stored.
 */
package app.cartconfirm;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.catalog2.PaymentCard;
import ru.obterel.android.feature.cart.confirmation.dialog.card.CardValidationState;

public class ChooseCardViewState extends MvpViewState<CartConfirmationView> implements CartConfirmationView {

    @Override
    public void showTotalAmount(float totalAmountClean) {
        ShowTotalAmountCommand command = new ShowTotalAmountCommand(totalAmountClean);
        // Recording comes before the view check, so a call made while no view is attached is still
        // kept for replay whenever its strategy stores it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call. The loop is skipped entirely by the early return
        // when views is empty.
        for (CartConfirmationView view : views) {
            view.showTotalAmount(totalAmountClean);
        }

        // Runs only after delivery, letting the strategy drop or keep the command; for
        // SubmitCardCommand this removes it so the submission is not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentCard(PaymentCard paymentCard) {
        SubmitCardCommand command = new SubmitCardCommand(paymentCard);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartConfirmationView view : views) {
            view.showPaymentCard(paymentCard);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(CardValidationState state) {
        ShowInputErrorCommand command = new ShowInputErrorCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartConfirmationView view : views) {
            view.showDialog(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartConfirmationView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(command);
    }

    public class ShowTotalAmountCommand extends ViewCommand<CartConfirmationView> {

        public final float totalAmount;

        ShowTotalAmountCommand(float totalAmountClean) {
            // AddToEndSingleStrategy removes earlier commands with the same tag before appending,
            // so after amounts 10 then 25 a new view is shown only 25.
            super("showAmountCart", AddToEndSingleStrategy.class);
            this.totalAmount = totalAmountClean;
        }

        @Override
        public void apply(CartConfirmationView mvpView) {
            mvpView.showTotalAmount(totalAmount);
        }
    }

    public class SubmitCardCommand extends ViewCommand<CartConfirmationView> {

        public final PaymentCard paymentCard;

        SubmitCardCommand(PaymentCard paymentCard) {
            // OneExecutionStateStrategy keeps the command until one view has run it and then
            // discards it, so rotating the screen does not submit the card a second time.
            super("submitCard", OneExecutionStateStrategy.class);
            this.paymentCard = paymentCard;
        }

        @Override
        public void apply(CartConfirmationView mvpView) {
            mvpView.showPaymentCard(paymentCard);
        }
    }

    public class ShowInputErrorCommand extends ViewCommand<CartConfirmationView> {

        public final CardValidationState state;

        ShowInputErrorCommand(CardValidationState state) {
            // The same single-latest rule as the amount applies, so a reattached view shows only
            // the most recent validation state.
            super("showInputError", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CartConfirmationView mvpView) {
            mvpView.showDialog(state);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CartConfirmationView> {

        ShowDefaultErrorCommand() {
            // SkipStrategy never stores the command, so the error reaches only views attached at
            // call time and is lost if none are attached.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CartConfirmationView mvpView) {
            mvpView.showDefaultError();
        }

    }
}
