/*
 * Moxy view contract for a banner screen: progress, empty and content states, opening a banner,
 * paging and per-banner image load status. Commands under OneExecutionStateStrategy run once and
 * are not replayed to a recreated view. showPage, setLoading, updateBannerStatus and close keep
 * only their latest call, which is replayed after reattach.
 */
package app.catalog.banner

import app.banner.BannerModel
import app.banner.LoadableImage
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BannerView : MvpView, ActiveView, BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBanners(bannerModels: List<BannerModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmpty()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideEmpty()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showContent()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openBanner(model: BannerModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPage(pageId: Int, bannerModels: List<BannerModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(value: Boolean)

    /**
     * Only the last call is kept, so after reattach a view sees just the most recent banner's
     * status, not one per position.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateBannerStatus(model: BannerModel, position: Int, status: LoadableImage.LoadState)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun close()
}
