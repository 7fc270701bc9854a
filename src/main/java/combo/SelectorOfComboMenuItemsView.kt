/*
 * Moxy view contract of the combo item selector: it shows one combo modifier for an action, and
 * the modifier groups under a title.
 */
package combo

import app.catalog2.ComboModifierModel
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter

interface SelectorOfComboMenuItemsView : MvpView, BaseView {
    /**
     * Runs once and is not replayed to a view that attaches later.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showComboModifier(comboModifier: ComboModifierModel, event: CartItemPresenter.ModifierEvent.ModifierEventAction)

    /**
     * Only the newest groups and title are replayed when a view attaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showModifierGroups(models: List<ComboModifierModel>, groupTitle: String)
}
