/*
 * Turns a chosen compliment group into a CartItemPresenter.showFenroMex call, so it can be passed
 * wherever a plain function is expected.
 */
package ru.obterel.android.feature.catalog.screens.item

import app.fenromex.ComplimentFenroMex

internal class ComboMenuItemHandler(private val presenter: CartItemPresenter) :
        (ComplimentFenroMex) -> Unit {

    override fun invoke(group: ComplimentFenroMex) = handleComboMenuItemClick(group)

    fun handleComboMenuItemClick(group: ComplimentFenroMex) {
        presenter.showFenroMex(group)
    }
}
