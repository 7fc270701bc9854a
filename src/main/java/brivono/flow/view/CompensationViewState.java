/*
 * Records each call on the compensations view as a command object and relays it to every attached
 * view. Each method passes its command to the queue's beforeApply before checking for views, then
 * calls the method on each attached view and ends with afterApply. The compensation list, the done
 * state and the active flag use the add-to-end-single strategy, so a view that attaches later
 * replays the latest call of each kind. Messages and errors use the skip strategy and are lost
 * when no view is attached.
 */
package brivono.flow.view;

import app.model2.Compensation;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.ViewCommand;

public class CompensationViewState extends MvpViewState<CompensationsView> implements CompensationsView {

    public class ShowCompensationsCommand extends ViewCommand<CompensationsView> {
        public final List<Compensation> compensations;
        /**
         * Both lists are stored as given, with no copy here, and reach the views in the same
         * order. The command does not check that the two lists have matching sizes.
         */
        public final List<Integer> currents;

        ShowCompensationsCommand(List<Compensation> compensations, List<Integer> currents) {
            super("showCompensations", AddToEndSingleStrategy.class);
            this.compensations = compensations;
            this.currents = currents;
        }

        @Override
        public void apply(CompensationsView mvpView) {
            mvpView.showCompensations(compensations, currents);
        }
    }

    @Override
    public void showCompensations(List<Compensation> compensations, List<Integer> currents) {
        ShowCompensationsCommand command = new ShowCompensationsCommand(compensations, currents);
        this.viewCommands.beforeApply(command);
        // When no view is attached, the method returns after beforeApply. For this strategy the
        // command is then already queued, so the compensation list is delivered once a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (CompensationsView view : this.views) {
            view.showCompensations(compensations, currents);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDoneCommand extends ViewCommand<CompensationsView> {

        ShowDoneCommand() {
            // Because showDone is queued under add-to-end-single, a view that attaches after it
            // was called replays the done state as well.
            super("showDone", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CompensationsView mvpView) {
            mvpView.showDone();
        }
    }

    @Override
    public void showDone() {
        ShowDoneCommand command = new ShowDoneCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CompensationsView view : this.views) {
            view.showDone();
        }
        this.viewCommands.afterApply(command);
    }

    public class SetActiveCommand extends ViewCommand<CompensationsView> {
        public final boolean active;

        SetActiveCommand(boolean active) {
            // Only the latest active value is kept. For example, calling setActive(true) and then
            // setActive(false) while detached leaves only false to replay.
            super("setActive", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(CompensationsView mvpView) {
            mvpView.setActive(active);
        }
    }

    @Override
    public void setActive(boolean active) {
        SetActiveCommand command = new SetActiveCommand(active);
        // Ordering matters: beforeApply replaces any earlier setActive in the queue before the
        // views are updated, so the queue never holds two conflicting active values.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CompensationsView view : this.views) {
            view.setActive(active);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<CompensationsView> {
        public final int message;

        ShowMessageCommand(int message) {
            // Messages are skipped rather than queued, so one sent while the screen is detached is
            // not shown on return.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CompensationsView mvpView) {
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
        for (CompensationsView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<CompensationsView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            // The resource id and the argument array are stored as they are and passed unchanged
            // to every attached view.
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(CompensationsView mvpView) {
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
        for (CompensationsView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<CompensationsView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // An error reported while no view is attached is dropped, because the skip strategy
            // never stores it.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(CompensationsView mvpView) {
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
        for (CompensationsView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<CompensationsView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CompensationsView mvpView) {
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
        for (CompensationsView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CompensationsView> {

        ShowDefaultErrorCommand() {
            // This command carries no payload; the skip strategy means it reaches only the views
            // attached at the time of the call.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CompensationsView mvpView) {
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
        for (CompensationsView view : this.views) {
            view.showDefaultError();
        }
        // afterApply runs only on the path where views were present and received the call
        // directly.
        this.viewCommands.afterApply(command);
    }
}
