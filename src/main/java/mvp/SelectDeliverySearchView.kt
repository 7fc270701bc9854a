/*
 * showAddresses keeps only its latest list, which Moxy replays to a view that attaches later.
 */
package mvp

import address.model.AddressModel
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SelectDeliverySearchView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddresses(addresses: List<AddressModel>)
}
