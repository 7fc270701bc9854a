package ru.obterel.android.feature.catalog.screens.item

import androidx.recyclerview.widget.RecyclerView

// Runs the callback once when scrolling settles, then unregisters itself.
class IdleScrollListener(
    private val onIdle: () -> Unit,
    private val target: RecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onIdle()
            target.removeOnScrollListener(this)
        }
    }
}
