/*
 * Sits between the presenter and the tags dialog: each call wraps its arguments in a command, lets
 * the command queue record it by its strategy, and forwards it to every attached view. When no
 * view is attached, the call stops after recording, so stored commands reach the dialog later
 * through the queue's replay while skipped ones are lost. The tag list, dismissal and five message
 * or error calls all follow the same beforeApply, view loop, afterApply order.
 */
package tags;

import app.model2.TagItem;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.ViewCommand;

public class TagsDialogViewState extends MvpViewState<TagsDialogView> implements TagsDialogView {

    /**
     * Holds the tag list for replay; with AddToEndSingleStrategy a newer showTags replaces the
     * queued one, so a reattached dialog sees only the latest list.
     */
    public class ShowTagsCommand extends ViewCommand<TagsDialogView> {
        public final List<TagItem> tags;

        ShowTagsCommand(List<TagItem> tags) {
            super("showTags", AddToEndSingleStrategy.class);
            this.tags = tags;
        }

        @Override
        public void apply(TagsDialogView mvpView) {
            mvpView.showTags(tags);
        }
    }

    @Override
    public void showTags(List<TagItem> tags) {
        ShowTagsCommand command = new ShowTagsCommand(tags);
        // Recording must come before the no-view check, otherwise a list sent while the dialog is
        // detached would never be shown.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TagsDialogView view : this.views) {
            view.showTags(tags);
        }
        // Reached only after the views ran the command, letting the strategy drop it if it should
        // not be replayed; AddToEndSingleStrategy keeps it.
        this.viewCommands.afterApply(command);
    }

    /**
     * A one-shot command: OneExecutionStateStrategy removes it once it has run, so a recreated
     * dialog is not dismissed again.
     */
    public class DismissCommand extends ViewCommand<TagsDialogView> {

        DismissCommand() {
            super("dismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TagsDialogView mvpView) {
            mvpView.dismiss();
        }
    }

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        this.viewCommands.beforeApply(command);
        // With no view attached the dismissal stays queued and runs on the next attach, then
        // leaves the queue through afterApply.
        if (hasNotView()) {
            return;
        }
        for (TagsDialogView view : this.views) {
            view.dismiss();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy means beforeApply does not store the message, so a message sent while no view
     * is attached is dropped rather than shown later.
     */
    public class ShowMessageCommand extends ViewCommand<TagsDialogView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TagsDialogView mvpView) {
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
        for (TagsDialogView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<TagsDialogView> {
        public final int resId;
        /**
         * Keeps the varargs array itself; the same array goes to every view.
         */
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(TagsDialogView mvpView) {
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
        for (TagsDialogView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries the throwable to the view, which decides how to show it; like the other message
     * commands it is never replayed.
     */
    public class ShowErrorCommand extends ViewCommand<TagsDialogView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(TagsDialogView mvpView) {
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
        for (TagsDialogView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<TagsDialogView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TagsDialogView mvpView) {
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
        for (TagsDialogView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries no data; the view picks what to show.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<TagsDialogView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(TagsDialogView mvpView) {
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
        for (TagsDialogView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
