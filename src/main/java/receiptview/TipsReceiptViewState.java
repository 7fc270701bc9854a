/*
 * Moxy view state for the tips receipt screen: each view method wraps its arguments in a command,
 * records it in the command queue, forwards the call to every attached view and then tells the
 * queue it was applied. The queue decides by strategy what a view attached later receives:
 * AddToEndSingle commands keep only the latest of each name, and Skip commands are never kept. The
 * three screen commands use AddToEndSingle. The message and error methods from the base view use
 * Skip, so they reach only views attached at the moment of the call.
 */
package receiptview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

public class TipsReceiptViewState extends MvpViewState<TipsReceiptView> implements TipsReceiptView {

    /**
     * Holds one progress flag so the queue can replay it through apply; the tag
     * "setProgressVisible" is what AddToEndSingleStrategy matches to drop the previous flag.
     */
    public class SetProgressVisibleCommand extends ViewCommand<TipsReceiptView> {
        public final boolean value;

        SetProgressVisibleCommand(boolean value) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
            mvpView.setProgressVisible(value);
        }
    }

    @Override
    public void setProgressVisible(boolean value) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(value);
        // Recorded before the view check, so a call made while no view is attached still reaches
        // the next view to attach; after true then false, only false is kept and replayed.
        this.viewCommands.beforeApply(command);
        // With no attached view, return before afterApply, leaving the queue as beforeApply left
        // it.
        if (hasNotView()) {
            return;
        }
        for (TipsReceiptView view : this.views) {
            view.setProgressVisible(value);
        }
        // For AddToEndSingleStrategy this leaves the command in the queue, so a recreated view
        // sees the current progress state.
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries no data; because of the shared tag, repeated showLoading calls leave a single queued
     * command.
     */
    public class ShowLoadingCommand extends ViewCommand<TipsReceiptView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TipsReceiptView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the last URL is kept, so a view attached after two calls loads just the second page.
     */
    public class ShowReceiptPageCommand extends ViewCommand<TipsReceiptView> {
        public final String url;

        ShowReceiptPageCommand(String url) {
            super("showReceiptPage", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
            mvpView.showReceiptPage(url);
        }
    }

    @Override
    public void showReceiptPage(String url) {
        ShowReceiptPageCommand command = new ShowReceiptPageCommand(url);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TipsReceiptView view : this.views) {
            view.showReceiptPage(url);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<TipsReceiptView> {
        public final int message;

        ShowMessageCommand(int message) {
            // With SkipStrategy, beforeApply does not queue this command, so a message sent while
            // no view is attached is lost rather than shown later.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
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
        for (TipsReceiptView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Holds a string resource id and its format arguments, passed through unchanged to
     * showFormattedMessage.
     */
    public class ShowFormattedMessageCommand extends ViewCommand<TipsReceiptView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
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
        for (TipsReceiptView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<TipsReceiptView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Errors, like messages, are not replayed; a view recreated after an error does not
            // show it again.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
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
        for (TipsReceiptView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<TipsReceiptView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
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
        for (TipsReceiptView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<TipsReceiptView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showDefaultError() {
        // A fresh command per call; with SkipStrategy it is only forwarded to the views attached
        // now.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TipsReceiptView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
