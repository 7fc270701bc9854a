/*
 * Holds the combo modifiers and group title for the selector screen and renders them on first
 * attach. On each pick it toggles that model's selection before reporting it. setComboData must
 * run before the first attach for the list to appear.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import combo.SelectorOfComboMenuItemsView
import moxy.InjectViewState
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter
import app.catalog2.ComboModifierModel
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class SelectorOfComboMenuItemsPresenter: BasePresenter<SelectorOfComboMenuItemsView>() {

    private var comboModels: List<ComboModifierModel> = emptyList()
    private var groupTitle = ""

    private fun toggleModifier(comboModifier: ComboModifierModel) {
        // Matches by id and flips isSelected on the stored model in place. An unmatched id changes
        // nothing, but the view is still redrawn.
        comboModels.find { it.id == comboModifier.id }?.let { it.isSelected = !it.isSelected }
        viewState.showModifierGroups(comboModels, groupTitle)
    }

    fun setComboData(comboModels: List<ComboModifierModel>, groupTitle: String) {
        this.comboModels = comboModels
        this.groupTitle = groupTitle
    }

    fun selectModifier(comboModifier: ComboModifierModel,
                       event: CartItemPresenter.ModifierEvent.ModifierEventAction) {
        toggleModifier(comboModifier)
        viewState.showComboModifier(comboModifier, event)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showModifierGroups(comboModels, groupTitle)
    }
}
