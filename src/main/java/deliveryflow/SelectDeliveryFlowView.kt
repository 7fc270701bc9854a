/*
 * Moxy view contract for the delivery setup flow: the two flags are replayed to reattaching views,
 * while the two navigation calls run once.
 */
package deliveryflow

import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SelectDeliveryFlowView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showConnectionError(value: Boolean)

    /**
     * So a recreated view does not navigate again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCitySelection()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openAddressSelection()
}
