/*
 * Moxy view for a pager; AddToEndSingleStrategy keeps only the latest call of each command and
 * replays it to a reattached view.
 */
package app.catalog.banner

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PagerView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPageIds(pageIdArray: IntArray)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun scrollToPage(startIdx: Int, smoothScroll: Boolean)
}
