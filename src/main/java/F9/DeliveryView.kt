/*
 * Declares the commands a presenter sends to the delivery screen: delivery type, city, address,
 * price and time, stop list, banners, and loading and error state. Moxy records these calls in a
 * view state so that a recreated screen can be restored.
 */
package F9

import address.model.AddressModel
import ui.stoplist.StopListNewDialog.StopListItem as CatalogRowModel
import location.UserLocation
import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.ui.base.LoadingView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.model2.Delivery.DeliveryType
import app.model2.DeliveryInfo

/**
 * By default each command is kept and replayed when a view reattaches, and a newer call of the
 * same method replaces the older one.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface DeliveryView : MvpView, ActiveView, BaseView, LoadingView {

    fun showCurrentDeliveryType(current: DeliveryType)

    fun showCityName(name: String)

    /**
     * Commands with this strategy run once and are not replayed after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPriceTime(priceTime: DeliveryInfo)

    fun showMessageId(message: Int)

    fun showDeliveryTypes(list: List<DeliveryType>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setBannersVisible(showBanners: Boolean)

    fun showAddress(addressModel: AddressModel?)

    fun showAddressLocation(addressLocation: UserLocation)

    fun showAddresses(deliveryType: DeliveryType, addresses: List<AddressModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<CatalogRowModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCity(cityId: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryState(deliveryTypeOrdinal: Int, currentCityId: Int, currentLocation: UserLocation?)

    override fun setLoading(isLoading: Boolean)

    /**
     * This is a second loading flag, separate from setLoading, and ShowLoadingAction turns it on.
     */
    fun setLoading2(isLoading: Boolean)

    fun showError(message: String?)
}
