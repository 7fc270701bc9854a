/*
 * Moxy view contract for a promo story page: its banners' images, header and per-banner load
 * status, loading and connection-error states, paging to the next or previous promo and the
 * banner's action. Commands under OneExecutionStateStrategy run once and are not replayed to a
 * recreated view; the AddToEndSingle ones keep only their latest call.
 */
package app.catalog.banner

import app.banner.BannerModel
import app.banner.LoadableImage
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BannerView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun prefetchImages(bannerModels: List<BannerModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderHeader(pageId: Int, items: List<BannerModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showConnectionError(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderBanner(bannerModel: BannerModel, pageId: Int, loadState: LoadableImage.LoadState)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToNextPromo()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToRegistryBonusCard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToPrevPromo()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToLogin()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(loading: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showDefaultError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToBonusCard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToAction(item: BannerModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun close()
}
