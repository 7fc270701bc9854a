/*
 * Declares the Moxy commands of the address edit screen. Commands under AddToEndSingleStrategy
 * keep only their latest call in the view state and replay it when a view reattaches, while
 * OneExecutionStateStrategy commands run once and are not replayed.
 */
package address.view

import app.media.Region
import app.model2.Address
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.burger.address.dialog.edit.AddressFieldError

interface AddressEditView : MvpView, BaseView{

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun dismiss()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddress(address: Address)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLocale(locale: Region)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: AddressFieldError)
}
