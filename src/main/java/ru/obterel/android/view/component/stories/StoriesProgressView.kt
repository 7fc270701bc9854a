/*
 * A row of progress segments, one per story. The current segment fills over the story duration;
 * when it is full the listener hears onNext and the next segment starts, and after the last one it
 * hears onComplete. Segments before the current one show full, later ones empty. Screens pause and
 * resume the running segment, jump to a story with startStories/startFrom/showStory, and destroy
 * the view's animation when they go away.
 */
package ru.obterel.android.view.component.stories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar

class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val segments = mutableListOf<ProgressBar>()
    private var storyDuration = DEFAULT_DURATION
    private var listener: StoriesListener? = null
    private var current = -1
    private var animator: ValueAnimator? = null

    init {
        orientation = HORIZONTAL
    }

    fun setStoriesCount(count: Int) {
        destroy()
        removeAllViews()
        segments.clear()
        val gap = (2 * resources.displayMetrics.density).toInt()
        repeat(count) { index ->
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = MAX_PROGRESS
                progress = 0
            }
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                if (index > 0) marginStart = gap
            })
            segments.add(bar)
        }
    }

    fun setStoryDuration(duration: Long) {
        storyDuration = duration
    }

    fun setStoriesListener(listener: StoriesListener) {
        this.listener = listener
    }

    fun startStories() {
        startStories(0)
    }

    fun startStories(from: Int) {
        if (segments.isEmpty()) return
        val position = from.coerceIn(0, segments.size - 1)
        segments.forEachIndexed { index, bar -> bar.progress = if (index < position) MAX_PROGRESS else 0 }
        play(position)
    }

    fun startFrom(position: Int) {
        startStories(position)
    }

    fun showStory(position: Int) {
        startStories(position)
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    fun destroy() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private fun play(position: Int) {
        destroy()
        current = position
        val bar = segments[position]
        animator = ValueAnimator.ofInt(0, MAX_PROGRESS).apply {
            duration = storyDuration
            interpolator = LinearInterpolator()
            addUpdateListener { bar.progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onSegmentFinished()
                }
            })
            start()
        }
    }

    private fun onSegmentFinished() {
        animator = null
        val next = current + 1
        if (next < segments.size) {
            listener?.onNext()
            play(next)
        } else {
            listener?.onComplete()
        }
    }

    private companion object {
        const val MAX_PROGRESS = 1000
        const val DEFAULT_DURATION = 5000L
    }
}
