/*
 * Declares what the presenter can ask the order screen to do, each call with a Moxy state strategy
 * that decides what a recreated or reattached view gets back. AddToEndSingleStrategy keeps only
 * the latest call of that method in the view state and replays it on attach, so the order,
 * statuses, map and flags come back after rotation. OneExecutionStateStrategy runs a call once on
 * an attached view and never replays it, which fits dialogs and navigation. SkipStrategy drops a
 * call when no view is attached.
 */
package app.order.view

import app.catalog2.AdditionalProductModel
import app.catalog2.Choice
import app.catalog2.OrderProductModel
import app.model2.CourierRoute
import app.model2.Order
import app.model2.Route
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.stoplist.StopListNewDialog

/**
 * The current order screen: the order with its products, gifts and extras, its statuses, the
 * courier's route or the restaurant on the map, and the prompts (update, push, tips, stop list).
 */
interface OrderView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderOrder(order: Order, products: List<OrderProductModel>, appRatePossible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderGifts(products: List<OrderProductModel>)

    /**
     * Unlike the other render calls this one is not replayed, so a recreated view shows no extra
     * products until the presenter sends them again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun renderAdditionalProduct(products: List<AdditionalProductModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderStatuses(statusTitle: String, statusId: Int, statuses: List<Order.Status>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderToolbarTitle(deliveryType: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateAmountInfo(allDiscount: Float?, bonusesGained: Float?, order: Order)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRoute(route: Route, orders: List<Route.RoutePoint>, type: CourierRoute.RoutingType)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCafeOnMap(type: CourierRoute.RoutingType, point: Route.RoutePoint)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMap(isShow: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLostPopUp(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBrivoNoImage(isShow: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNotification(state: Choice)

    /**
     * This is kept in the view state, so the button is disabled again on a recreated view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun disableSelfCarArrivedButton()

    /**
     * This is replayed on reattach, so a recreated view applies the cancelled state again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun cancelOrder()

    /**
     * This is one-shot, so the tips screen opens once and not again after rotation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToTips(info: Order.TipsInfo)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopListDialog(stopList: List<StopListNewDialog.StopListItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUpdateAppDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPushNotificationEnabled()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun exit()

    /**
     * Info and errors sent while no view is attached are lost, not queued for later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showInfo(info: Order.DeliveryInfo)

    @StateStrategyType(SkipStrategy::class)
    fun showError(error: String?)

    @StateStrategyType(SkipStrategy::class)
    fun showThrowError(e: Throwable)

    @StateStrategyType(SkipStrategy::class)
    fun showDefaultError()
}
