/*
 * Moxy's view state for the order rating's components screen. Each call is filed with the command
 * queue by its strategy, then passed to every attached view, and the queue is replayed to views
 * that attach later. Only showComponents and close can leave anything queued. The message and
 * error calls are delivered at once or lost.
 */
package componentview;

import app.rating.RatingOrderScoreModel;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

public class RatingOrderProductComponentsViewState extends MvpViewState<RatingOrderProductComponentsView> implements RatingOrderProductComponentsView {

    public class ShowComponentsCommand extends ViewCommand<RatingOrderProductComponentsView> {
        public final List<RatingOrderScoreModel> components;

        ShowComponentsCommand(List<RatingOrderScoreModel> components) {
            // AddToEndSingle: showComponents(a) followed by showComponents(b) with no view
            // attached leaves only b queued, and the next view to attach is shown b.
            super("showComponents", AddToEndSingleStrategy.class);
            // The list reference is kept as passed and is not copied here.
            this.components = components;
        }

        @Override
        public void apply(RatingOrderProductComponentsView mvpView) {
            mvpView.showComponents(components);
        }
    }

    @Override
    public void showComponents(List<RatingOrderScoreModel> components) {
        ShowComponentsCommand command = new ShowComponentsCommand(components);
        // Any earlier components command is removed, and this one is added at the end of the
        // queue.
        this.viewCommands.beforeApply(command);
        // Even with no view attached, the list stays queued for the next attach.
        if (hasNotView()) {
            return;
        }
        for (RatingOrderProductComponentsView view : this.views) {
            view.showComponents(components);
        }
        // Does nothing for AddToEndSingle, so the components stay queued for later views.
        this.viewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<RatingOrderProductComponentsView> {

        CloseCommand() {
            // OneExecution: a close called with no view attached waits in the queue and runs once
            // a view attaches.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RatingOrderProductComponentsView mvpView) {
            mvpView.close();
        }
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        // The close command is queued before the views are checked.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            // The early return skips afterApply, which is what keeps the queued close alive.
            return;
        }
        for (RatingOrderProductComponentsView view : this.views) {
            view.close();
        }
        // Removes the close from the queue, so a view attached afterwards is not closed again.
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<RatingOrderProductComponentsView> {
        public final int message;

        ShowMessageCommand(int message) {
            // Skip: nothing is queued, so a view that is not attached at the call never shows the
            // message.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RatingOrderProductComponentsView mvpView) {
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
        for (RatingOrderProductComponentsView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<RatingOrderProductComponentsView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            // The varargs array itself is held, and every view receives that same array.
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(RatingOrderProductComponentsView mvpView) {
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
        for (RatingOrderProductComponentsView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<RatingOrderProductComponentsView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Errors are not kept for replay either.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(RatingOrderProductComponentsView mvpView) {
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
        // Each attached view is handed the same Throwable.
        for (RatingOrderProductComponentsView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<RatingOrderProductComponentsView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            // Skipped like the other messages, so the string reaches only views attached at the
            // call.
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RatingOrderProductComponentsView mvpView) {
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
        for (RatingOrderProductComponentsView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<RatingOrderProductComponentsView> {

        ShowDefaultErrorCommand() {
            // A command with no fields, described by its tag and strategy alone.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(RatingOrderProductComponentsView mvpView) {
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
        for (RatingOrderProductComponentsView view : this.views) {
            view.showDefaultError();
        }
        // For Skip, this leaves the queue as it was.
        this.viewCommands.afterApply(command);
    }
}
