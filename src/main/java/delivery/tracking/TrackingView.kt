/*
 * Declares the commands a presenter sends to the order-tracking map screen. Commands marked
 * AddToEndSingle keep only their latest call in Moxy's view state and replay it when a view
 * attaches again. clearRoute runs once and is not replayed.
 */
package delivery.tracking

import app.model2.CourierRoute
import app.model2.Route
import app.model2.Route.RoutePoint
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface TrackingView : MvpView, ActiveView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTransportAt(type: CourierRoute.RoutingType, point: RoutePoint)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRoute(route: Route, orders: List<RoutePoint>, type: CourierRoute.RoutingType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearRoute()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setStatusVisible(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(isShow: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryType(deliveryType: String)
}
