/*
 * Moxy view contract for the address list. The latest showAddresses call is replayed to a
 * reattached view, while selectPosition runs once and is not replayed.
 */
package address.list

import app.model2.Address
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AddressView : MvpView, ActiveView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddresses(addresses: List<Address>, updatePosition: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectPosition(position: Int)
}
