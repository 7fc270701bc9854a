/*
 * Moxy view state for the banner screen: each BannerView call becomes a command that is offered to
 * the queue and then run on every attached view. Three strategies shape what a view sees after it
 * attaches. Header, banner, loading, connection error and close use AddToEndSingleStrategy and
 * keep only their latest call. Navigation and image prefetch use OneExecutionStateStrategy and run
 * once, either now or on the next attach. The default error uses SkipStrategy and reaches only
 * views attached at call time.
 */
package app.catalog.banner;

import java.util.List;

import app.banner.BannerModel;
import app.banner.LoadableImage;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class BannersViewState extends MvpViewState<BannerView> implements BannerView {

    @Override
    public void prefetchImages(List<BannerModel> bannerModels) {
        BannersViewState.PrefetchImagesCommand prefetchImagesCommand;
        prefetchImagesCommand = new BannersViewState.PrefetchImagesCommand(bannerModels);
        // Queued before the view check, so images can still be prefetched once a view attaches.
        // OneExecutionStateStrategy removes the command after its first run, so a later reattach
        // does not prefetch again.
        super.viewCommands.beforeApply(prefetchImagesCommand);

        // If no view is attached, return before afterApply so the command stays queued until one
        // attaches.
        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.prefetchImages(bannerModels);
        }

        // Here afterApply removes the prefetch command, because it has now executed once.
        super.viewCommands.afterApply(prefetchImagesCommand);
    }

    @Override
    public void renderHeader(int pageId, List<BannerModel> items) {
        BannersViewState.RenderHeaderCommand renderHeaderCommand;
        renderHeaderCommand = new BannersViewState.RenderHeaderCommand(pageId, items);
        // Under AddToEndSingleStrategy the new header replaces any queued renderHeader, so a view
        // attached later is given only the newest pageId and list.
        super.viewCommands.beforeApply(renderHeaderCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.renderHeader(pageId, items);
        }

        // afterApply keeps this command queued, so the header is drawn again whenever a view
        // reattaches.
        super.viewCommands.afterApply(renderHeaderCommand);
    }

    @Override
    public void showConnectionError(boolean show) {
        BannersViewState.ShowConnectionErrorCommand showConnectionErrorCommand;
        showConnectionErrorCommand = new BannersViewState.ShowConnectionErrorCommand(show);
        // Only the latest flag is kept. Calling true then false while detached replays just false,
        // so the error stays hidden.
        super.viewCommands.beforeApply(showConnectionErrorCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.showConnectionError(show);
        }

        super.viewCommands.afterApply(showConnectionErrorCommand);
    }

    @Override
    public void renderBanner(BannerModel bannerModel, int pageId, LoadableImage.LoadState loadState) {
        BannersViewState.RenderBannerCommand renderBannerCommand;
        renderBannerCommand = new BannersViewState.RenderBannerCommand(bannerModel, pageId, loadState);
        // Only one renderBanner is queued at a time, whatever its page. Rendering page 1 and then
        // page 3 while detached replays only page 3 on attach.
        super.viewCommands.beforeApply(renderBannerCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.renderBanner(bannerModel, pageId, loadState);
        }

        // For AddToEndSingleStrategy, afterApply leaves the command in the queue, so the latest
        // banner is rendered again after a reattach.
        super.viewCommands.afterApply(renderBannerCommand);
    }

    @Override
    public void navigateToNextPromo() {
        BannersViewState.NavigateToNextPromoCommand navigateToNextPromoCommand;
        navigateToNextPromoCommand = new BannersViewState.NavigateToNextPromoCommand();
        // Navigation commands run once. If called while detached, they wait in the queue and fire
        // on the next attach, then are removed so a further reattach does not navigate again.
        super.viewCommands.beforeApply(navigateToNextPromoCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.navigateToNextPromo();
        }

        super.viewCommands.afterApply(navigateToNextPromoCommand);
    }

    @Override
    public void navigateToRegistryBonusCard() {
        BannersViewState.NavigateToRegistryBonusCardCommand navigateToRegistryBonusCardCommand;
        navigateToRegistryBonusCardCommand = new BannersViewState.NavigateToRegistryBonusCardCommand();
        super.viewCommands.beforeApply(navigateToRegistryBonusCardCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.navigateToRegistryBonusCard();
        }

        super.viewCommands.afterApply(navigateToRegistryBonusCardCommand);
    }

    @Override
    public void navigateToPrevPromo() {
        BannersViewState.NavigateToPrevPromoCommand navigateToPrevPromoCommand;
        navigateToPrevPromoCommand = new BannersViewState.NavigateToPrevPromoCommand();
        super.viewCommands.beforeApply(navigateToPrevPromoCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.navigateToPrevPromo();
        }

        super.viewCommands.afterApply(navigateToPrevPromoCommand);
    }

    @Override
    public void navigateToLogin() {
        BannersViewState.NavigateToLoginCommand navigateToLoginCommand;
        navigateToLoginCommand = new BannersViewState.NavigateToLoginCommand();
        // Login navigation is one-shot too: a detached call is delivered on the next attach rather
        // than dropped.
        super.viewCommands.beforeApply(navigateToLoginCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.navigateToLogin();
        }

        super.viewCommands.afterApply(navigateToLoginCommand);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand;
        showLoadingCommand = new ShowLoadingCommand(loading);
        // The newest loading flag overrides any queued one. A view attaching mid-load is given
        // true, and gets false when that call comes.
        super.viewCommands.beforeApply(showLoadingCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.showLoading(loading);
        }

        super.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showDefaultError() {
        BannersViewState.ShowDefaultErrorCommand showDefaultErrorCommand;
        showDefaultErrorCommand = new BannersViewState.ShowDefaultErrorCommand();
        // SkipStrategy keeps nothing in the queue, so this error is shown only to views attached
        // now and is otherwise lost.
        super.viewCommands.beforeApply(showDefaultErrorCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.showDefaultError();
        }

        super.viewCommands.afterApply(showDefaultErrorCommand);
    }

    @Override
    public void navigateToBonusCard() {
        BannersViewState.NavigateToBonusCardCommand navigateToBonusCardCommand;
        navigateToBonusCardCommand = new BannersViewState.NavigateToBonusCardCommand();
        // Queued as one-shot, so a bonus-card navigation requested while detached happens once
        // when a view attaches.
        super.viewCommands.beforeApply(navigateToBonusCardCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.navigateToBonusCard();
        }

        super.viewCommands.afterApply(navigateToBonusCardCommand);
    }

    @Override
    public void navigateToAction(BannerModel item) {
        BannersViewState.NavigateToActionCommand navigateToActionCommand;
        navigateToActionCommand = new BannersViewState.NavigateToActionCommand(item);
        // The tapped BannerModel is captured in the command, so a navigation fired while detached
        // still uses the item from the time of the call.
        super.viewCommands.beforeApply(navigateToActionCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.navigateToAction(item);
        }

        super.viewCommands.afterApply(navigateToActionCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand;
        closeCommand = new CloseCommand();
        // close uses AddToEndSingleStrategy rather than a one-shot strategy. It stays queued after
        // running, so a view that attaches again is closed again.
        super.viewCommands.beforeApply(closeCommand);

        if (super.hasNotView()) {
            return;
        }

        for (BannerView view : super.views) {
            view.close();
        }

        super.viewCommands.afterApply(closeCommand);
    }

    /**
     * Holds the list for a deferred prefetch. The list is kept by reference, so later changes by
     * the caller are visible when the command runs.
     */
    public class PrefetchImagesCommand extends ViewCommand<BannerView> {
        public final List<BannerModel> bannerModels;

        PrefetchImagesCommand(List<BannerModel> bannerModels) {
            super("prefetchImages", OneExecutionStateStrategy.class);
            this.bannerModels = bannerModels;
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.prefetchImages(bannerModels);
        }
    }

    public class RenderHeaderCommand extends ViewCommand<BannerView> {
        public final int pageId;
        public final List<BannerModel> bannerModels;

        RenderHeaderCommand(int pageId, List<BannerModel> bannerModels) {
            super("renderHeader", AddToEndSingleStrategy.class);
            this.pageId = pageId;
            this.bannerModels = bannerModels;
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.renderHeader(pageId, bannerModels);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<BannerView> {

        public final boolean show;

        ShowConnectionErrorCommand(boolean show) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.showConnectionError(show);
        }
    }

    /**
     * Bundles banner, page and load state in one command, so a replayed render always pairs the
     * three values from the same call.
     */
    public class RenderBannerCommand extends ViewCommand<BannerView> {
        public final BannerModel bannerModel;
        public final int pageId;
        public final LoadableImage.LoadState loadState;

        RenderBannerCommand(BannerModel bannerModel, int pageId, LoadableImage.LoadState loadState) {
            super("renderBanner", AddToEndSingleStrategy.class);
            this.bannerModel = bannerModel;
            this.pageId = pageId;
            this.loadState = loadState;
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.renderBanner(bannerModel, pageId, loadState);
        }
    }

    /**
     * Carries no data. It is one-shot, so each call steps forward at most once.
     */
    public class NavigateToNextPromoCommand extends ViewCommand<BannerView> {
        NavigateToNextPromoCommand() {
            super("navigateToNextPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.navigateToNextPromo();
        }
    }

    public class NavigateToRegistryBonusCardCommand extends ViewCommand<BannerView> {
        NavigateToRegistryBonusCardCommand() {
            super("navigateToRegistryBonusCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.navigateToRegistryBonusCard();
        }
    }

    public class NavigateToPrevPromoCommand extends ViewCommand<BannerView> {
        NavigateToPrevPromoCommand() {
            super("navigateToPrevPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.navigateToPrevPromo();
        }
    }

    public class NavigateToLoginCommand extends ViewCommand<BannerView> {
        NavigateToLoginCommand() {
            super("navigateToLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.navigateToLogin();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BannerView> {

        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    /**
     * Not stored in the queue at all, so it is never replayed to a view attached later.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<BannerView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class NavigateToBonusCardCommand extends ViewCommand<BannerView> {
        NavigateToBonusCardCommand() {
            super("navigateToBonusCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.navigateToBonusCard();
        }
    }

    /**
     * Holds the item by reference until the command is applied to a view.
     */
    public class NavigateToActionCommand extends ViewCommand<BannerView> {
        public final BannerModel item;

        NavigateToActionCommand(BannerModel item) {
            super("navigateToAction", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.navigateToAction(item);
        }
    }

    /**
     * A second close call while detached replaces the first queued one, so only one close is
     * replayed.
     */
    public class CloseCommand extends ViewCommand<BannerView> {
        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BannerView mvpView) {
            mvpView.close();
        }
    }
}
