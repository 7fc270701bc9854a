/*
 * Lifts the profile and company cards when the scroll view leaves the top and lowers them on
 * return.
 */
package ru.obterel.android

import androidx.core.widget.NestedScrollView

class ElevationScrollListener internal constructor(private val fragment: MainTabsFragment) : NestedScrollView.OnScrollChangeListener {

    internal val maxElevation = 24f

    private val animator by lazy(ElevationAnimatorFactory(this, fragment))

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when {
            // The elevation check keeps a scroll from 0 to 40 from replaying the rise unless the
            // cards are still flat.
            oldScrollY == 0 && scrollY > 0 && fragment.binding.profile.cardElevation == 0f -> animator.start()
            // Reverse runs only from full elevation, so a return to the top mid-animation leaves
            // the cards raised.
            oldScrollY > 0 && scrollY == 0 && fragment.binding.profile.cardElevation == maxElevation -> animator.reverse()
        }
    }
}
