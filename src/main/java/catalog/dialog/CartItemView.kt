/*
 * Moxy view contract for showing combo modifiers.
 */
package catalog.dialog

import app.catalog2.ComboModifierModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter

interface CartItemView : MvpView {

    /**
     * Runs once and is not replayed when the view reattaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showComboModifier(comboModifier: ComboModifierModel, event: CartItemPresenter.ModifierEvent.ModifierEventAction)

    /**
     * Queued in the view state and replayed on reattach.
     */
    @StateStrategyType(value = AddToEndStrategy::class)
    fun showModifierGroups(models: List<ComboModifierModel>, groupTitle: String)
}
