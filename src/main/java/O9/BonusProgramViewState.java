/*
 * Moxy view state for the bonus programme screen. Each view method wraps its arguments in a
 * command, hands it to the command queue, and then calls every attached view directly. The
 * command's strategy decides what the queue keeps for replay when a view attaches later.
 * showProgram uses AddToEndSingleStrategy, so only the latest programme is kept and replayed. The
 * message and error methods come through BaseView and use SkipStrategy, so they are lost when no
 * view is attached.
 */
package O9;

import app.model2.BonusProgram;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

public class BonusProgramViewState extends MvpViewState<BonusProgramView> implements BonusProgramView {

    /**
     * Holds one showProgram call. apply replays it, with the same programme object, on a view that
     * attaches after the call.
     */
    public class ShowProgramCommand extends ViewCommand<BonusProgramView> {
        public final BonusProgram program;

        ShowProgramCommand(BonusProgram program) {
            // AddToEndSingleStrategy matches on the "showProgram" tag to drop an earlier programme
            // command before adding this one.
            super("showProgram", AddToEndSingleStrategy.class);
            this.program = program;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
            mvpView.showProgram(program);
        }
    }

    @Override
    public void showProgram(BonusProgram program) {
        ShowProgramCommand command = new ShowProgramCommand(program);
        // beforeApply runs before the view check, so the command is queued by its strategy even
        // when no view is attached, and a later view can receive it.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Each attached view is called directly here rather than through apply. afterApply then
        // lets the strategy keep or drop the command once it has run.
        for (BonusProgramView view : this.views) {
            view.showProgram(program);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<BonusProgramView> {
        public final int message;

        ShowMessageCommand(int message) {
            // SkipStrategy keeps nothing, so a message sent while no view is attached is never
            // shown.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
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
        for (BonusProgramView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<BonusProgramView> {
        public final int resId;
        /**
         * The varargs array is stored as given and passed unchanged to each view.
         */
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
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
        for (BonusProgramView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<BonusProgramView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Errors, like the other messages, reach only the views attached at the moment of the
            // call.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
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
        for (BonusProgramView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<BonusProgramView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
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
        for (BonusProgramView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<BonusProgramView> {

        /**
         * Carries no arguments, so the tag alone identifies the command.
         */
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(BonusProgramView mvpView) {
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
        for (BonusProgramView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
