package ru.obterel.android.feature.burger.address

import android.content.Context
import app.text.SwipeActionCallback

class SwipeCallback(
    private val fragment: SavedAddressesRedesignFragment,
    context: Context
) : SwipeActionCallback(context) {
    // Passes the swiped address (if still in the list) to the presenter for deletion
    override fun onItemSwiped(position: Int) {
        fragment.presenter.deleteAddress(fragment.adapter.currentList.getOrNull(position), position)
    }
}
