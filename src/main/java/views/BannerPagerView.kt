/*
 * Declares the banner pager's calls, the page ids to show and the page to move to, each kept as
 * the latest value for replay.
 */
package views

import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BannerPagerView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun navigateToPageByIndex(pageIndex: Int, smoothScroll: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItems(pageIds: IntArray)
}
