/*
 * Moxy view contract of the screen that lists an order's rated product components and can close
 * itself.
 */
package componentview

import app.rating.RatingOrderScoreModel
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface RatingOrderProductComponentsView : MvpView, BaseView {
    /**
     * The newest list is replayed to a reattached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showComponents(components: List<RatingOrderScoreModel>)

    /**
     * Not replayed once done.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
