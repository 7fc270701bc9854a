/*
 * Records each call on the bonus program view as a command object and relays it to every attached
 * view. Each method builds a command, passes it to the command queue's beforeApply, and returns
 * early when no view is attached. Otherwise it calls the same method on each view and then passes
 * the command to afterApply. The program and the payment percent use the add-to-end-single
 * strategy, so a view that attaches later replays the latest of each. Message and error calls use
 * the skip strategy and reach only the views attached at that moment.
 */
package bonusinfo;

import app.model2.BonusProgram;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

public class BonusProgramInfoViewState extends MvpViewState<BonusProgramInfoView> implements BonusProgramInfoView {

    /**
     * The name passed to super is the tag the strategy matches on. A second showBonusProgram
     * replaces the first one queued, because both carry the "showBonusProgram" tag.
     */
    public class ShowBonusProgramCommand extends ViewCommand<BonusProgramInfoView> {
        public final BonusProgram program;

        ShowBonusProgramCommand(BonusProgram program) {
            super("showBonusProgram", AddToEndSingleStrategy.class);
            this.program = program;
        }

        /**
         * The queue calls apply when it replays a stored command to a newly attached view. The
         * direct loop in showBonusProgram does not go through apply.
         */
        @Override
        public void apply(BonusProgramInfoView mvpView) {
            mvpView.showBonusProgram(program);
        }
    }

    @Override
    public void showBonusProgram(BonusProgram program) {
        ShowBonusProgramCommand command = new ShowBonusProgramCommand(program);
        // beforeApply has to come before the no-view check. For add-to-end-single commands this
        // call is what stores the command for replay, so a program sent while no view is attached
        // still appears once one attaches.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BonusProgramInfoView view : this.views) {
            view.showBonusProgram(program);
        }
        // afterApply is reached only when at least one view was attached and received the call
        // directly.
        this.viewCommands.afterApply(command);
    }

    public class ShowPaymentPercentCommand extends ViewCommand<BonusProgramInfoView> {
        public final int paymentPercent;

        ShowPaymentPercentCommand(int paymentPercent) {
            // As with the program, only the latest percent survives in the queue. For example,
            // sending 5 and then 10 while no view is attached replays only 10.
            super("showPaymentPercent", AddToEndSingleStrategy.class);
            this.paymentPercent = paymentPercent;
        }

        @Override
        public void apply(BonusProgramInfoView mvpView) {
            mvpView.showPaymentPercent(paymentPercent);
        }
    }

    @Override
    public void showPaymentPercent(int paymentPercent) {
        ShowPaymentPercentCommand command = new ShowPaymentPercentCommand(paymentPercent);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BonusProgramInfoView view : this.views) {
            view.showPaymentPercent(paymentPercent);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<BonusProgramInfoView> {
        public final int message;

        ShowMessageCommand(int message) {
            // Under the skip strategy the command is never stored, so a message sent while no view
            // is attached is dropped and is not shown later.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusProgramInfoView mvpView) {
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
        for (BonusProgramInfoView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<BonusProgramInfoView> {
        public final int resId;
        public final Object[] formatArgs;

        /**
         * The varargs array is kept as passed, with no copy made here, and is handed unchanged to
         * each view.
         */
        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(BonusProgramInfoView mvpView) {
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
        for (BonusProgramInfoView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<BonusProgramInfoView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Errors are skipped rather than queued, so a view that attaches later does not see a
            // failure reported before it attached.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(BonusProgramInfoView mvpView) {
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
        for (BonusProgramInfoView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<BonusProgramInfoView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BonusProgramInfoView mvpView) {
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
        for (BonusProgramInfoView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<BonusProgramInfoView> {

        ShowDefaultErrorCommand() {
            // This command carries no payload, so its tag alone identifies it.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(BonusProgramInfoView mvpView) {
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
        for (BonusProgramInfoView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
