/*
 * Moxy view for editing an address; both commands use OneExecutionStateStrategy, so an error or a
 * close request is delivered once and not replayed when the view reattaches.
 */
package feature.address.view

import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.burger.address.dialog.edit.AddressFieldError

interface EditAddressErrorView : MvpView, BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: AddressFieldError)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeDialog()
}
