/*
 * Loading flag display; AddToEndSingleStrategy replays only the latest value.
 */
package app.ui.base

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface LoadingView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(loading: Boolean)
}
