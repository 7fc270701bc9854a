/*
 * Records each StopListView call as a Moxy ViewCommand so a screen that attaches later receives
 * the stop-list state it missed. Each command-building method passes its command to
 * viewCommands.beforeApply, forwards the call to every attached view, then calls afterApply.
 * Rendering, closing and loading commands use AddToEndSingleStrategy, so the newest of each class
 * stays queued and replays. Error and message commands use SkipStrategy and reach only views
 * attached at the time. The methods from showAvailableItems to showError(Throwable) build nothing
 * and forward to one of the earlier methods.
 */
package app.promo.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.model2.CartItem;
import app.model2.CartWarning;

/**
 * The views and the viewCommands queue come from MvpViewState; no state is kept here.
 */
public class StopListViewState extends MvpViewState<StopListView> implements StopListView {

    @Override
    public void showThrowError(Throwable e) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(e);
        // Passed to beforeApply before the view check, but SkipStrategy keeps it out of the queue,
        // so a Throwable reported while no view is attached is not shown later.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.showThrowError(e);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void renderStopListByArgs(List<CartItem> items, String title, String okText, String cancelText) {
        RenderStopListByArgsCommand command = new RenderStopListByArgsCommand(items, title, okText, cancelText);
        // Only the newest RenderStopListByArgsCommand stays queued, carrying all four arguments
        // together for replay.
        viewCommands.beforeApply(command);
        // With no attached view, the command stays queued and afterApply is skipped.
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.renderStopListByArgs(items, title, okText, cancelText);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void close(boolean isNavigateToMenu) {
        CloseCommand command = new CloseCommand(isNavigateToMenu);
        // CloseCommand stays queued after running, so a view attaching later also receives close
        // with the last isNavigateToMenu value.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.close(isNavigateToMenu);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void renderChangeIngredient(List<CartItem> items, CartWarning mes) {
        RenderChangeIngredientCommand command = new RenderChangeIngredientCommand(items, mes);
        // The items and warning are replayed together, replacing any earlier queued
        // RenderChangeIngredientCommand.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.renderChangeIngredient(items, mes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean value) {
        ShowStopListLoadingCommand command = new ShowStopListLoadingCommand(value);
        // showLoading(true) then showLoading(false) while detached leaves only false queued.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.showLoading(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        // Default errors are never queued, so nothing replays on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void renderStopList(List<CartItem> items) {
        RenderStopListCommand command = new RenderStopListCommand(items);
        // RenderStopListCommand and RenderStopListByArgsCommand are separate classes, so one of
        // each can be queued at once, and both replay in queue order.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.renderStopList(items);
        }
        viewCommands.afterApply(command);
    }

    // The calls of StopListView that the screen implements go through the commands above.

    @Override
    public void showAvailableItems(List<CartItem> items) {
        // Shares RenderStopListCommand with renderStopList, so the last list from either is
        // replayed.
        renderStopList(items);
    }

    @Override
    public void showSelectionDialog(List<CartItem> items, CartWarning mes) {
        // Routes through the ingredient-change command and its single queued entry.
        renderChangeIngredient(items, mes);
    }

    @Override
    public void navigateToMenu(boolean isNavigateToMenu) {
        // Passes the flag to close, so the navigation choice is queued like a direct close call.
        close(isNavigateToMenu);
    }

    @Override
    public void showChoiceDialog(List<CartItem> items, String title, String okText, String cancelText) {
        // All four arguments reach the same command as renderStopListByArgs.
        renderStopListByArgs(items, title, okText, cancelText);
    }

    @Override
    public void setActive(boolean active) {
        // The active flag drives the loading state, replacing any queued
        // ShowStopListLoadingCommand.
        showLoading(active);
    }

    @Override
    public void showError(Throwable e) {
        // Forwards to showThrowError, so this error is also not queued when no view is attached.
        showThrowError(e);
    }

    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // Under SkipStrategy the message reaches only views attached at the time of the call.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        // The formatArgs array is passed through unchanged to each attached view.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        // String errors are skipped while detached, like Throwable errors.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StopListView view : this.views) {
            view.showErrorMessage(error);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class stores its arguments in public final fields and replays them in apply.
     */
    public class ShowMessageCommand extends ViewCommand<StopListView> {

        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.showMessage(message);
        }
    }

    public class ShowFormattedMessageCommand extends ViewCommand<StopListView> {

        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.showFormattedMessage(resId, formatArgs);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<StopListView> {

        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.showErrorMessage(error);
        }
    }

    public class RenderStopListCommand extends ViewCommand<StopListView> {

        public final List<CartItem> items;

        RenderStopListCommand(List<CartItem> items) {
            super("renderStopList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.renderStopList(items);
        }
    }

    public class RenderChangeIngredientCommand extends ViewCommand<StopListView> {

        public final List<CartItem> items;
        public final CartWarning mes;

        RenderChangeIngredientCommand(List<CartItem> items, CartWarning mes) {
            super("renderChangeIngredient", AddToEndSingleStrategy.class);
            this.items = items;
            this.mes = mes;
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.renderChangeIngredient(items, mes);
        }
    }

    public class CloseCommand extends ViewCommand<StopListView> {

        public final boolean isNavigateToMenu;

        CloseCommand(boolean isNavigateToMenu) {
            super("close", AddToEndSingleStrategy.class);
            this.isNavigateToMenu = isNavigateToMenu;
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.close(isNavigateToMenu);
        }
    }

    /**
     * Holds the items together with the dialog title and button texts, so a replay rebuilds the
     * same choice dialog.
     */
    public class RenderStopListByArgsCommand extends ViewCommand<StopListView> {

        public final List<CartItem> items;
        public final String title;
        public final String okText;
        public final String cancelText;

        RenderStopListByArgsCommand(List<CartItem> items, String title, String okText, String cancelText) {
            super("renderStopListByArgs", AddToEndSingleStrategy.class);
            this.items = items;
            this.title = title;
            this.okText = okText;
            this.cancelText = cancelText;
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.renderStopListByArgs(items, title, okText, cancelText);
        }
    }

    public class ShowStopListLoadingCommand extends ViewCommand<StopListView> {

        public final boolean value;

        ShowStopListLoadingCommand(boolean value) {
            // Named for StopListView.showLoading; replacement under AddToEndSingleStrategy is by
            // class, so the tag does not affect it.
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.showLoading(value);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<StopListView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.showDefaultError();
        }
    }

    /**
     * Stores the Throwable only for apply; with SkipStrategy the command is not retained by the
     * queue.
     */
    public class ShowThrowErrorCommand extends ViewCommand<StopListView> {

        public final Throwable e;

        ShowThrowErrorCommand(Throwable e) {
            super("showThrowError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(StopListView stopListView) {
            stopListView.showThrowError(e);
        }
    }
}
