/*
 * Records each PromoView call as a Moxy ViewCommand so that a screen that attaches later is
 * brought up to date. Every command-building method creates its command and passes it to
 * viewCommands.beforeApply, so the command's strategy can queue or drop it. It then forwards the
 * call to each attached view and calls afterApply, so the strategy can remove commands meant to
 * run once. The methods from showPromoEvent to showErrorMessage build nothing themselves; each
 * forwards to one of the earlier methods and shares that method's command and queue handling. The
 * string passed to each command's super constructor is its tag.
 */
package app.promo.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.cart.model.BonusesModel;
import app.discount.Promo;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog;

/**
 * Holds no fields of its own: the attached views and the viewCommands queue are inherited from
 * MvpViewState, so all replay state lives in that queue.
 */
public class CartPromoViewState extends MvpViewState<PromoView> implements PromoView {

    @Override
    public void renderPromoEvents(List<Promo> events) {
        RenderPromoEventsCommand command = new RenderPromoEventsCommand(events);
        // beforeApply runs before the view check, so the command is queued even with no screen
        // attached. AddToEndSingleStrategy first removes any queued RenderPromoEventsCommand, so
        // only the latest list is replayed.
        viewCommands.beforeApply(command);
        // With no view attached the method returns here, leaving the command queued and skipping
        // afterApply.
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.renderPromoEvents(events);
        }
        // Reached only after every attached view has run the call; under this strategy the command
        // stays queued for later attaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void updateInputStroke(boolean isSuccess) {
        UpdateInputStrokeCommand command = new UpdateInputStrokeCommand(isSuccess);
        // AddToEndSingleStrategy keeps only the newest stroke result; for example,
        // updateInputStroke(false) then updateInputStroke(true) while detached replays just true.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.updateInputStroke(isSuccess);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPromoConfirmation(int newPromoId, int previousPromoId) {
        ShowPromoConfirmationCommand command = new ShowPromoConfirmationCommand(newPromoId, previousPromoId);
        // OneExecutionStateStrategy queues the confirmation so a detached screen still gets it.
        // afterApply removes it once attached views have shown it, so a re-attach does not show it
        // twice.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showPromoConfirmation(newPromoId, previousPromoId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setPromocodesChecked(boolean isChecked) {
        SetPromocodesCheckedCommand command = new SetPromocodesCheckedCommand(isChecked);
        // SetPromocodesCheckedCommand and SetBonusesCheckedCommand share one tag under
        // AddToEndSingleTagStrategy. Queuing either one removes a queued command of the other, so
        // only the newer of the two checked states is replayed.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.setPromocodesChecked(isChecked);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updatePartialBonusesView(BonusesModel model) {
        UpdatePartialBonusesCommand command = new UpdatePartialBonusesCommand(model);
        // The model object is held by the queued command and replayed as is, replacing any earlier
        // queued UpdatePartialBonusesCommand.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.updatePartialBonusesView(model);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        // SkipStrategy never queues this command, so an error string sent while no view is
        // attached is not shown later.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastSuccessApplyPromo() {
        ShowToastSuccessApplyPromoCommand command = new ShowToastSuccessApplyPromoCommand();
        // A one-shot command: it is queued while detached and removed by afterApply after it has
        // been shown.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showToastSuccessApplyPromo();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setBonusesChecked(boolean isChecked) {
        SetBonusesCheckedCommand command = new SetBonusesCheckedCommand(isChecked);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.setBonusesChecked(isChecked);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean value) {
        ShowLoadingCommand command = new ShowLoadingCommand(value);
        // Only the newest ShowLoadingCommand stays queued; showLoading(true) then
        // showLoading(false) with no view attached replays just false.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showLoading(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBonusesPartialPaymentDialog(PartialPaymentDialog.PartialPaymentModel model) {
        ShowBonusesPartialPaymentDialogCommand command = new ShowBonusesPartialPaymentDialogCommand(model);
        // The dialog is one-shot like the confirmation: it is queued while detached and dropped
        // from the queue once attached views have opened it.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showBonusesPartialPaymentDialog(model);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updatePromoEvents(List<Promo> promoevents) {
        UpdatePromoEventsCommand command = new UpdatePromoEventsCommand(promoevents);
        // UpdatePromoEventsCommand and RenderPromoEventsCommand are different classes, so
        // AddToEndSingleStrategy keeps one of each, and both lists are replayed in their queue
        // order.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.updatePromoEvents(promoevents);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPromoApplyLoading(boolean isLoading) {
        ShowPromoApplyLoadingCommand command = new ShowPromoApplyLoadingCommand(isLoading);
        // Keeps only the newest promo-apply loading flag; setActive also lands here.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showPromoApplyLoading(isLoading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPromoEventDialog(Promo promoevent, boolean isNewPromo) {
        ShowPromoEventDialogCommand command = new ShowPromoEventDialogCommand(promoevent, isNewPromo);
        // The promo dialog is queued once and removed after attached views show it, so it is not
        // reopened when the screen re-attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showPromoEventDialog(promoevent, isNewPromo);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class below stores its arguments in public final fields and replays them in
     * apply against a view that attaches while the command is still queued.
     */
    public class UpdateInputStrokeCommand extends ViewCommand<PromoView> {

        public final boolean isSuccess;

        UpdateInputStrokeCommand(boolean isSuccess) {
            super("updateInputStroke", AddToEndSingleStrategy.class);
            this.isSuccess = isSuccess;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.updateInputStroke(isSuccess);
        }
    }

    public class ShowPromoConfirmationCommand extends ViewCommand<PromoView> {

        public final int newPromoId;
        public final int previousPromoId;

        ShowPromoConfirmationCommand(int newPromoId, int previousPromoId) {
            super("showPromoConfirmation", OneExecutionStateStrategy.class);
            this.newPromoId = newPromoId;
            this.previousPromoId = previousPromoId;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showPromoConfirmation(newPromoId, previousPromoId);
        }
    }

    public class SetPromocodesCheckedCommand extends ViewCommand<PromoView> {

        public final boolean isChecked;

        SetPromocodesCheckedCommand(boolean isChecked) {
            // The tag matters here because AddToEndSingleTagStrategy replaces by tag, not by
            // class; SetBonusesCheckedCommand uses the same tag.
            super("SeparateBonusesAndPromocodesView.TAG.SetChecked", AddToEndSingleTagStrategy.class);
            this.isChecked = isChecked;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.setPromocodesChecked(isChecked);
        }
    }

    public class UpdatePartialBonusesCommand extends ViewCommand<PromoView> {

        public final BonusesModel model;

        UpdatePartialBonusesCommand(BonusesModel model) {
            super("updatePartialBonusesView", AddToEndSingleStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.updatePartialBonusesView(model);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PromoView> {

        public final String error;

        ShowErrorCommand(String error) {
            // Under SkipStrategy the command is never queued, so apply is not reached through
            // replay.
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showError(error);
        }
    }

    public class ShowToastSuccessApplyPromoCommand extends ViewCommand<PromoView> {

        ShowToastSuccessApplyPromoCommand() {
            super("showToastSuccessApplyPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showToastSuccessApplyPromo();
        }
    }

    public class SetBonusesCheckedCommand extends ViewCommand<PromoView> {

        public final boolean isChecked;

        SetBonusesCheckedCommand(boolean isChecked) {
            super("SeparateBonusesAndPromocodesView.TAG.SetChecked", AddToEndSingleTagStrategy.class);
            this.isChecked = isChecked;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.setBonusesChecked(isChecked);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PromoView> {

        public final boolean value;

        ShowLoadingCommand(boolean value) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showLoading(value);
        }
    }

    public class ShowBonusesPartialPaymentDialogCommand extends ViewCommand<PromoView> {

        public final PartialPaymentDialog.PartialPaymentModel model;

        ShowBonusesPartialPaymentDialogCommand(PartialPaymentDialog.PartialPaymentModel model) {
            super("showBonusesPartialPaymentDialog", OneExecutionStateStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showBonusesPartialPaymentDialog(model);
        }
    }

    public class UpdatePromoEventsCommand extends ViewCommand<PromoView> {

        public final List<Promo> promoevents;

        UpdatePromoEventsCommand(List<Promo> promoevents) {
            // AddToEndSingleStrategy matches queued commands by class, so this tag, which differs
            // from the method name, does not affect which command is replaced.
            super("updatePromoeventsView", AddToEndSingleStrategy.class);
            this.promoevents = promoevents;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.updatePromoEvents(promoevents);
        }
    }

    public class ShowPromoApplyLoadingCommand extends ViewCommand<PromoView> {

        public final boolean isLoading;

        ShowPromoApplyLoadingCommand(boolean isLoading) {
            super("showPromoApplyLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showPromoApplyLoading(isLoading);
        }
    }

    public class ShowPromoEventDialogCommand extends ViewCommand<PromoView> {

        public final Promo promoevent;
        public final boolean isNewPromo;

        ShowPromoEventDialogCommand(Promo promoevent, boolean isNewPromo) {
            // OneExecutionStateStrategy drops the command after its first run, so the stored promo
            // is not kept for later replays.
            super("showDialogPromoEvent", OneExecutionStateStrategy.class);
            this.promoevent = promoevent;
            this.isNewPromo = isNewPromo;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showPromoEventDialog(promoevent, isNewPromo);
        }
    }

    public class RenderPromoEventsCommand extends ViewCommand<PromoView> {

        public final List<Promo> events;

        RenderPromoEventsCommand(List<Promo> events) {
            super("renderPromoEvents", AddToEndSingleStrategy.class);
            this.events = events;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.renderPromoEvents(events);
        }
    }

    // The calls of PromoView that the screen implements go through the commands above.

    @Override
    public void showPromoEvent(Promo promoevent, boolean isNewPromo) {
        // Forwards to showPromoEventDialog, so this call is queued and removed under that method's
        // one-shot command.
        showPromoEventDialog(promoevent, isNewPromo);
    }

    @Override
    public void showPromoEvents(List<Promo> promoevents) {
        // Queued as an UpdatePromoEventsCommand, replacing the previous list from either this
        // method or updatePromoEvents.
        updatePromoEvents(promoevents);
    }

    @Override
    public void showPromoChanged(int newPromoId, int previousPromoId) {
        // Shares the one-shot confirmation command with showPromoConfirmation.
        showPromoConfirmation(newPromoId, previousPromoId);
    }

    @Override
    public void showPaymentDialog(PartialPaymentDialog.PartialPaymentModel model) {
        showBonusesPartialPaymentDialog(model);
    }

    @Override
    public void showSuccess(boolean isSuccess) {
        // The success flag becomes the input-stroke state, so the last value from this method or
        // updateInputStroke is what replays.
        updateInputStroke(isSuccess);
    }

    @Override
    public void showEvents(List<Promo> events) {
        renderPromoEvents(events);
    }

    @Override
    public void resetPromo() {
        // Routes to the success-toast command, so a detached screen still sees the toast once
        // after attaching.
        showToastSuccessApplyPromo();
    }

    @Override
    public void showCartModel(BonusesModel model) {
        // Shares UpdatePartialBonusesCommand with updatePartialBonusesView, so whichever of the
        // two ran last supplies the replayed model.
        updatePartialBonusesView(model);
    }

    @Override
    public void setActive(boolean active) {
        // The active flag is passed as isLoading to showPromoApplyLoading and shares its single
        // queued state.
        showPromoApplyLoading(active);
    }

    @Override
    public void showErrorMessage(String error) {
        // Forwards to showError(String), so the message is skipped rather than queued when no view
        // is attached.
        showError(error);
    }

    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // Under SkipStrategy, messages go only to views attached at the time of the call.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        // The command holds the same formatArgs array the caller passed, but under SkipStrategy it
        // is never queued, so that reference is not kept.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable e) {
        ShowThrowableCommand command = new ShowThrowableCommand(e);
        // A Throwable error is also skipped while detached, unlike commands queued under
        // AddToEndSingleStrategy.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showError(e);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        // The default error uses SkipStrategy like the other error and message commands.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PromoView view : this.views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<PromoView> {

        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showMessage(message);
        }
    }

    public class ShowFormattedMessageCommand extends ViewCommand<PromoView> {

        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showFormattedMessage(resId, formatArgs);
        }
    }

    public class ShowThrowableCommand extends ViewCommand<PromoView> {

        public final Throwable e;

        ShowThrowableCommand(Throwable e) {
            super("showThrowable", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showError(e);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<PromoView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(PromoView promoView) {
            promoView.showDefaultError();
        }
    }
}
