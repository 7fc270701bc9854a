/*
 * Builds and at once starts a 50 ms decelerating animation that raises the profile and company
 * card elevation from 0 to the listener's maxElevation. ElevationScrollListener uses it as the
 * initializer of its lazy animator.
 */
package ru.obterel.android

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator

internal class ElevationAnimatorFactory(private val listener: ElevationScrollListener, private val fragment: MainTabsFragment) : () -> ValueAnimator {

    override fun invoke(): ValueAnimator = ValueAnimator.ofFloat(0F, listener.maxElevation).apply {
        duration = 50
        interpolator = DecelerateInterpolator()
        addUpdateListener { animation -> updateCardElevation(fragment, animation) }
        start()
    }

    private fun updateCardElevation(fragment: MainTabsFragment, animation: ValueAnimator) {
        // Each frame writes the same animated value to both cards, so they always share one
        // elevation.
        fragment.binding.profile.cardElevation = animation.animatedValue as Float
        fragment.binding.company.cardElevation = animation.animatedValue as Float
    }

}
