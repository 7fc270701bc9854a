/*
 * Wraps a receiver as a one-argument function that forwards a cart item list to
 * HomePresenter.showStopListDialog; the receiver must be a HomePresenter because it is cast on
 * each call.
 */
package ru.obterel.android.feature.catalog.screens.home

import app.model2.CartItem

internal class StopListDialogReference(
    val receiver: Any
) : Function1<List<CartItem>, Unit> {
    fun showStopList(list: List<CartItem>) = (receiver as HomePresenter).showStopListDialog(list)

    override fun invoke(p1: List<CartItem>) = showStopList(p1)
}
