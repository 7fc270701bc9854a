/*
 * Declares the screen contract a presenter drives through Moxy. Each method is a command, and its
 * StateStrategyType decides whether the view state keeps it for a view that attaches later. Screen
 * content, such as the catalog, cart, address, delivery info and loader flags, uses
 * AddToEndSingleStrategy, so only the latest call of each method is replayed. One-off events, such
 * as opening pages or a product and showing the stop list, use OneExecutionStateStrategy.
 * showDeliveryTime uses SkipStrategy.
 */
package app.checkout2

import ui.stoplist.StopListNewDialog.StopListItem as CatalogRowModel
import app.catalog3.UserBonusesModel
import app.model2.Cart
import app.model2.Delivery
import app.model2.Order
import app.model2.PromoPage
import app.model2.ScoreOrderInfo
import app.model3.CatalogCategoryAdapterModel
import app.model3.MainCatalogAdapterModel
import app.ui.base.BaseView
import java.util.Date
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CheckoutView : MvpView, BaseView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showCategories(categories: List<CatalogCategoryAdapterModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrders(orders: List<Order>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showStories(stories: List<PromoPage>, isHasUserBrivoNo: Boolean)

    /**
     * OneExecutionStateStrategy delivers this call once, so a view that is recreated later does
     * not get these bonus values again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showBonuses(bonusesPercent: Int, sizeOfBonuses: Int)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun submitCatalog(catalog: List<MainCatalogAdapterModel>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showPages(pageId: Int, pageIdArray: IntArray)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showProductCategory(categoryId: Int?, productId: Int?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<CatalogRowModel>)

    /**
     * Only the latest call is kept, so a view that attaches after showLoader(true) and then
     * showLoader(false) receives only false.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoader(show: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showEmptyState(show: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showAddress(street: String, number: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCity(cityName: String, isSelfDelivery: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEmpty()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showScoreModel(model: UserBonusesModel)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showScoreOrderInfo(scoreOrderInfo: ScoreOrderInfo)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setRefreshing(show: Boolean)

    /**
     * SkipStrategy drops this call when no view is attached and never stores it. showDeliveryInfo
     * below takes the same arguments but keeps its latest call for replay.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showDeliveryTime(deliveryType: Delivery.DeliveryType, deliveryDate: Date?, deliveryTime: Int?, displayTimeZone : String?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showDeliveryInfo(deliveryType: Delivery.DeliveryType, deliveryDate: Date?, deliveryTime: Int?, displayTimeZone : String?)
}
