/*
 * Passes each modifier event unchanged to CartItemPresenter.handleModifierEvent, so that call can
 * be handed around as a plain callback function.
 */
package ru.obterel.android.feature.catalog.screens.item

internal class ModifierEventHandler(private val presenter: CartItemPresenter) :
        (CartItemPresenter.ModifierEvent) -> Unit {

    override fun invoke(event: CartItemPresenter.ModifierEvent) =
            handleModifierEvent(event)

    fun handleModifierEvent(event: CartItemPresenter.ModifierEvent) =
            presenter.handleModifierEvent(event)
}
