/*
 * Moxy view state for a banner pager screen: each BannerPagerView call is wrapped in a command,
 * offered to the command queue, then forwarded to every attached view. The queue's strategy
 * decides what a view attached later replays. Page navigation and the item list keep only their
 * latest call, while messages and errors use SkipStrategy and are lost if no view is attached.
 */
package app.catalog.banner;

import moxy.viewstate.MvpViewState;
import views.BannerPagerView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class BannerPagerViewState extends MvpViewState<BannerPagerView> implements BannerPagerView {

    @Override
    public void navigateToPageByIndex(int pageIndex, boolean smoothScroll) {
        BannerPagerViewState.NavigateToPageByIndexCommand navigateToPageByIndexCommand;
        navigateToPageByIndexCommand = new BannerPagerViewState.NavigateToPageByIndexCommand(pageIndex, smoothScroll);
        // beforeApply runs before the view check, so the command enters the queue even with no
        // view attached, and a later attach can replay it. Under AddToEndSingleStrategy this also
        // drops any older navigate command.
        super.viewCommands.beforeApply(navigateToPageByIndexCommand);

        // With no view attached the method stops here and afterApply is never reached, which
        // leaves the command queued for the next attach.
        if (super.hasNotView()) {
            return;
        }

        for (BannerPagerView view : super.views) {
            view.navigateToPageByIndex(pageIndex, smoothScroll);
        }

        // afterApply lets the command's strategy decide whether it stays in the queue now that the
        // views have run it.
        super.viewCommands.afterApply(navigateToPageByIndexCommand);
    }

    @Override
    public void showItems(int[] pageIds) {
        BannerPagerViewState.ShowItemsCommand showItemsCommand;
        showItemsCommand = new BannerPagerViewState.ShowItemsCommand(pageIds);
        super.viewCommands.beforeApply(showItemsCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerPagerView view : super.views) {
            view.showItems(pageIds);
        }

        super.viewCommands.afterApply(showItemsCommand);
    }

    /**
     * Holds the arguments of one navigateToPageByIndex call so it can be replayed. With
     * AddToEndSingleStrategy, navigating to page 2 and then to page 5 before any view attaches
     * replays only the move to page 5.
     */
    public class NavigateToPageByIndexCommand extends ViewCommand<BannerPagerView> {

        public final int pageIndex;
        public final boolean smoothScroll;

        NavigateToPageByIndexCommand(int pageIndex, boolean smoothScroll) {
            super("navigateToPageByIndex", AddToEndSingleStrategy.class);
            this.pageIndex = pageIndex;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void apply(BannerPagerView mvpView) {
            mvpView.navigateToPageByIndex(pageIndex, smoothScroll);
        }
    }

    public class ShowItemsCommand extends ViewCommand<BannerPagerView> {
        /**
         * The array is kept by reference, so changes the caller makes to it after showItems are
         * seen when the command is replayed.
         */
        public final int[] pageIds;

        ShowItemsCommand(int[] pageIds) {
            super("showItems", AddToEndSingleStrategy.class);
            this.pageIds = pageIds;
        }

        @Override
        public void apply(BannerPagerView mvpView) {
            mvpView.showItems(pageIds);
        }
    }

    /**
     * SkipStrategy means the message reaches only views attached at call time and is never
     * replayed later.
     */
    public class ShowMessageCommand extends ViewCommand<BannerPagerView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BannerPagerView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        // SkipStrategy queues nothing, so returning here drops the message entirely.
        if (hasNotView()) {
            return;
        }
        for (BannerPagerView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<BannerPagerView> {
        public final int resId;
        /**
         * formatArgs is the varargs array from the call, handed to each view unchanged.
         */
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(BannerPagerView mvpView) {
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
        for (BannerPagerView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<BannerPagerView> {
        /**
         * The throwable is passed as-is to each attached view.
         */
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(BannerPagerView mvpView) {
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
        for (BannerPagerView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy like the other error commands, so an error message raised while detached
     * is not shown later.
     */
    public class ShowErrorMessageCommand extends ViewCommand<BannerPagerView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BannerPagerView mvpView) {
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
        for (BannerPagerView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments. It uses SkipStrategy, so a default error raised while no view is
     * attached is never displayed.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<BannerPagerView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(BannerPagerView mvpView) {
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
        for (BannerPagerView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
