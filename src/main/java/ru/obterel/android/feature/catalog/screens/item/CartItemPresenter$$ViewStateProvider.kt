/*
 * Hands Moxy a new CartItemViewState instance on every getViewState call, so the presenter's view
 * state starts empty.
 */
package ru.obterel.android.feature.catalog.screens.item

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import Fa.CartItemViewState

open class `CartItemPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CartItemViewState()
    }
}
