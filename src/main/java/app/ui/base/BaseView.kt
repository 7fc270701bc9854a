/*
 * Message and error commands a presenter can send to a view. SkipStrategy keeps none of them in
 * the Moxy view state, so they reach only an attached view and are not replayed.
 */
package app.ui.base

import androidx.annotation.StringRes
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BaseView {
    @StateStrategyType(SkipStrategy::class)
    fun showMessage(@StringRes message: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showFormattedMessage(resId: Int, vararg formatArgs: Any)

    @StateStrategyType(SkipStrategy::class)
    fun showError(e: Throwable)

    @StateStrategyType(SkipStrategy::class)
    fun showErrorMessage(error: String?)

    @StateStrategyType(SkipStrategy::class)
    fun showDefaultError()
}
