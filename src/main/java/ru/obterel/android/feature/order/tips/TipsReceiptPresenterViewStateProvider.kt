/*
 * Returns a new TipsReceiptViewState instance on every getViewState call made by the presenter
 * framework.
 */
package ru.obterel.android.feature.order.tips

import receiptview.TipsReceiptViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TipsReceiptPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TipsReceiptViewState()
    }
}
