/*
 * Moxy view contract for a delivery-time screen.
 */
package app.delivery.view

import app.ui.base.BaseView
import java.util.Date
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface DeliveryTimeView : MvpView, BaseView {
    /**
     * With the one-execution strategy, dismiss runs once and is not replayed when a view
     * reattaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun dismiss()

    /**
     * The latest call replaces earlier ones in the view state and is replayed to views that
     * reattach.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showDeliveryTime(minimumDeliveryTime: Date, startTime: String, endTime: String, displayTimeZone: String?)
}
