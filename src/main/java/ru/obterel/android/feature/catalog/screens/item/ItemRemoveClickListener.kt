/*
 * Handles a tap on a kitchen comment by toggling its id in the dialog's presenter.
 */
package ru.obterel.android.feature.catalog.screens.item

import android.view.View
import app.catalog2.KitchenCommentModel

internal class ItemRemoveClickListener(
    private val dialog: CartItemDialog,
    private val model: KitchenCommentModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        this.dialog.presenter.toggleKitchenComment(model.id)

        // The size is read after the toggle, so the excluded-ingredients counter shows the updated
        // selection.
        this.dialog.binding.excludeIngredients.setCount(
            this.dialog.presenter.selectedModifierIds.size)
    }
}
