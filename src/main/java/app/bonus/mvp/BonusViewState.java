/*
 * Moxy view state for the bonus screen. Each BonusView method wraps its arguments in a command,
 * lets the command queue apply the command's strategy, forwards the call to every attached view,
 * and then calls afterApply. beforeApply runs before the no-view check, so a call made while no
 * view is attached is still recorded if its strategy keeps it, and the base class replays it when
 * a view attaches. The strategy class passed to each command's constructor decides how the queue
 * treats it, and apply replays the stored arguments on one view.
 */
package app.bonus.mvp;

import app.model2.BonusProgram;
import app.model2.User;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.settings.BonusAmount;

public class BonusViewState extends MvpViewState<BonusView> implements BonusView {
    /**
     * One-execution strategy: the toast stays queued until a view receives it, and after that one
     * delivery it is removed.
     */
    @Override
    public void showToastBeforeRegistration(String action) {
        ShowToastBeforeRegistrationCommand showToastBeforeRegistrationCommand = new ShowToastBeforeRegistrationCommand(action);
        viewCommands.beforeApply(showToastBeforeRegistrationCommand);

        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // takes it.
        if (hasNotView()) return;

        for(BonusView view: views) {
            view.showToastBeforeRegistration(action);
        }

        viewCommands.afterApply(showToastBeforeRegistrationCommand);
    }

    /**
     * Add-to-end-single strategy: a newer bonus info call replaces the queued one, so a reattached
     * view gets only the latest card and program.
     */
    @Override
    public void showBonusInfo(User.BonusCard bonusInfo, BonusProgram bonusProgram) {
        ShowBonusInfoCommand showBonusInfoCommand = new ShowBonusInfoCommand(bonusInfo, bonusProgram);
        viewCommands.beforeApply(showBonusInfoCommand);

        if (hasNotView()) return;

        for(BonusView view: views) {
            view.showBonusInfo(bonusInfo, bonusProgram);
        }

        viewCommands.afterApply(showBonusInfoCommand);
    }

    /**
     * Skip strategy: nothing is queued, so an error sent while no view is attached is lost.
     */
    @Override
    public void showErrorMessage(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for(BonusView view: views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * One-execution strategy, so once a view has received the navigation it is not replayed when a
     * view reattaches.
     */
    @Override
    public void navigateToBonusesProgramInfo(BonusProgram bonusProgram, int percentPayment) {
        NavigateToBonusesProgramInfoCommand navigateToBonusesProgramInfoCommand = new NavigateToBonusesProgramInfoCommand(bonusProgram, percentPayment);
        viewCommands.beforeApply(navigateToBonusesProgramInfoCommand);

        if (hasNotView()) return;

        for(BonusView view: views) {
            view.navigateToBonusesProgramInfo(bonusProgram, percentPayment);
        }

        viewCommands.afterApply(navigateToBonusesProgramInfoCommand);
    }

    /**
     * Only the latest card code request is kept and replayed to a reattached view.
     */
    @Override
    public void loadBonusCardCode(String url, BonusAmount.CardTypeCode typeCode) {
        LoadBonusCardCodeCommand loadBonusCardCodeCommand = new LoadBonusCardCodeCommand(url, typeCode);
        viewCommands.beforeApply(loadBonusCardCodeCommand);

        if (hasNotView()) return;

        for(BonusView view: views) {
            view.loadBonusCardCode(url, typeCode);
        }

        viewCommands.afterApply(loadBonusCardCodeCommand);
    }

    /**
     * Only the latest rule percentage is kept for replay.
     */
    @Override
    public void showBonusesRule(int percentPayment) {
        ShowBonusesRuleCommand showBonusesRuleCommand = new ShowBonusesRuleCommand(percentPayment);
        viewCommands.beforeApply(showBonusesRuleCommand);

        if (hasNotView()) return;

        for(BonusView view: views) {
            view.showBonusesRule(percentPayment);
        }

        viewCommands.afterApply(showBonusesRuleCommand);
    }

    /**
     * Each command class stores the call's arguments in final fields, and apply passes them back
     * to the matching view method.
     */
    public class ShowToastBeforeRegistrationCommand extends ViewCommand<BonusView> {
        public final String action;

        ShowToastBeforeRegistrationCommand(String action) {
            super("showToastBeforeRegistration", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showToastBeforeRegistration(action);
        }
    }

    /**
     * Holds the card and program from the latest showBonusInfo call, and apply passes both back
     * together.
     */
    public class ShowBonusInfoCommand extends ViewCommand<BonusView> {
        public final User.BonusCard info;
        public final BonusProgram program;

        ShowBonusInfoCommand(User.BonusCard info, BonusProgram program) {
            super("showBonusInfo", AddToEndSingleStrategy.class);
            this.info = info;
            this.program = program;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showBonusInfo(info, program);
        }
    }

    /**
     * Its apply calls showErrorMessage with the stored text.
     */
    public class ShowErrorCommand extends ViewCommand<BonusView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    /**
     * Stores the program and the percent for a navigation that is delivered once.
     */
    public class NavigateToBonusesProgramInfoCommand extends ViewCommand<BonusView> {
        public final BonusProgram bonusProgram;
        public final int percentPayment;

        NavigateToBonusesProgramInfoCommand(BonusProgram bonusProgram, int percentPayment) {
            super("navigateToBonusesProgramInfo", OneExecutionStateStrategy.class);
            this.bonusProgram = bonusProgram;
            this.percentPayment = percentPayment;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.navigateToBonusesProgramInfo(bonusProgram, percentPayment);
        }
    }

    /**
     * The url and card type code are stored together, so a replay loads the same code again.
     */
    public class LoadBonusCardCodeCommand extends ViewCommand<BonusView> {
        public final String url;
        public final BonusAmount.CardTypeCode typeCode;


        LoadBonusCardCodeCommand(String url, BonusAmount.CardTypeCode typeCode) {
            super("loadBonusCardCode", AddToEndSingleStrategy.class);
            this.url = url;
            this.typeCode = typeCode;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.loadBonusCardCode(url, typeCode);
        }
    }

    /**
     * Keeps only the percent that was passed to showBonusesRule.
     */
    public class ShowBonusesRuleCommand extends ViewCommand<BonusView> {
        public final int percentPayment;

        ShowBonusesRuleCommand(int percentPayment) {
            super("showBonusesRule", AddToEndSingleStrategy.class);
            this.percentPayment = percentPayment;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showBonusesRule(percentPayment);
        }
    }

    /**
     * Carries a message id as an int and, under the skip strategy, is never queued.
     */
    public class ShowMessageCommand extends ViewCommand<BonusView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * Forwards the int message id unchanged, and nothing is stored for views that attach later.
     */
    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BonusView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps the varargs array reference rather than a copy.
     */
    public class ShowFormattedMessageCommand extends ViewCommand<BonusView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    /**
     * The varargs are passed on as the same array to each view.
     */
    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BonusView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries a Throwable rather than a text message. Under the skip strategy, only views attached
     * at call time see it.
     */
    public class ShowErrorViewCommand extends ViewCommand<BonusView> {
        public final Throwable e;

        ShowErrorViewCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showError(e);
        }
    }

    /**
     * Each attached view gets the same Throwable instance.
     */
    @Override
    public void showError(Throwable e) {
        ShowErrorViewCommand command = new ShowErrorViewCommand(e);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BonusView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Has no arguments, and under the skip strategy it reaches only views attached at the moment
     * of the call.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<BonusView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * A view that attaches later does not get the default error.
     */
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BonusView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
