/*
 * Display contracts for views that can be switched between active and inactive.
 */
package app.ui.base

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ActiveView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setActive(active: Boolean)
}
