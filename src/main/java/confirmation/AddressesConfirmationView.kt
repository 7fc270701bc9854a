package confirmation

import app.media.Region
import app.model2.Address
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.burger.address.dialog.edit.AddressFieldError

/**
 * The sheet that confirms the delivery address before ordering: its flat, entrance, floor,
 * intercom and comment.
 */
interface AddressesConfirmationView : MvpView, BaseView {

    /** Shows or hides the fields that the region's addresses have. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun applyLocale(locale: Region)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddress(address: Address)

    /** Empties the entered details, e.g. after the street and house of the cart changed. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearFields()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: AddressFieldError)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeDialog()

    /** An error of loading the cart, shown like any other error. */
    fun handleError(e: Throwable) = showError(e)
}
