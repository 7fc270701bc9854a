package app.catalog.banner;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class BannerPagerViewState extends MvpViewState<BannerPagerView> implements BannerPagerView {

    @Override
    public void navigateToPageByIndex(int pageIndex, boolean smoothScroll) {
        BannerPagerViewState.NavigateToPageByIndexCommand navigateToPageByIndexCommand;
        navigateToPageByIndexCommand = new BannerPagerViewState.NavigateToPageByIndexCommand(pageIndex, smoothScroll);
        super.viewCommands.beforeApply(navigateToPageByIndexCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerPagerView view : super.views) {
            view.navigateToPageByIndex(pageIndex, smoothScroll);
        }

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
}
