/*
 * Moxy view contract for promo confirmation; each strategy tells the view state which calls to
 * replay to a view that attaches later.
 */
package confirmation

import app.model2.PromoEvent
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PromoConfirmationView : MvpView, BaseView {
    /**
     * Only the latest swap is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromoChange(cancelledPromo: PromoEvent, newPromo: PromoEvent)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendActivePromoResult(activePromo: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendInactivePromoResult(inActivePromo: Int, removePromo: Int)
}
