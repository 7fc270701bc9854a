/*
 * Collapsible section: a bar with a title, a count badge and an arrow, followed by at most one
 * content view that is shown or hidden when the bar is tapped. The bar comes from the inflated
 * binding and is the first child. A single child added later, for example from XML, becomes the
 * drop content and starts out matching the current expanded state. A toggle flips expanded, swaps
 * the arrow, begins a delayed transition on the parent and then changes the content's visibility;
 * after that, any external bar listener is notified.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import app.ui.binding.ExpandableBarBinding
import ru.obterel.android.R
import app.snackbar.ViewUtils

class GoulashDropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayoutCompat(
    context, attrs
) {
    private val binding = ExpandableBarBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Created on the first toggle and then reused; it combines the two transitions configured
     * here.
     */
    private val transitionSetLazy = lazy {
        TransitionSet().apply {
            addTransition(
                Fade().apply {
                    mode = Fade.OUT
                    duration = 300L
                }
            )
            addTransition(ChangeBounds().setDuration(200L))
        }
    }

    private var barClickListener: OnClickListener? = null

    private var expanded = false

    /**
     * Setting the count refreshes the badge at once, and 0 hides the badge.
     */
    var count = 0
        set(value) {
            field = value
            updateCountBadge()
        }

    var title: CharSequence?
        get() = binding.title.text
        set(value) {
            binding.title.text = value
        }

    init {
        orientation = VERTICAL

        context.obtainStyledAttributes(
            attrs,
            (R.styleable.GoulashDropView)
        ).run {
            // Index 0 of the GoulashDropView attributes holds the title, and index 1 holds the
            // initial expanded state, which defaults to collapsed.
            title = getString(0)

            expanded = getBoolean(1, false)

            updateIcon()

            bindClickListener()

            recycle()
        }
    }

    // The bar from the binding is the first child; only the drop content may follow it
    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The bar is already the first child, so a count of 2 means content is present and any
        // further child is refused.
        if (childCount > 1) {
            throw IllegalStateException("GoulashDropView can host only one direct child")
        }

        // The very first child is the bar itself and keeps its visibility. Content added after it
        // starts visible only if the view is already expanded.
        if (childCount != 0) view?.isVisible = expanded
        super.addView(view, index, params)
    }

    private fun bindClickListener() {
        binding.mainBar.setOnClickListener {
            toggleDropView()
            barClickListener?.onClick(it)
        }
    }

    private fun updateCountBadge() {
        if (count == 0) {
            ViewUtils.gone(binding.count)
        } else {
            binding.count.text = "$count"
            ViewUtils.visible(binding.count)
        }
    }

    private fun updateIcon() {
        binding.arrowImg.setImageResource(
            if (expanded) openIconRes else closedIconRes
        )
    }

    private fun toggleDropView() {
        expanded = !expanded
        updateIcon()

        getDropView()?.apply {
            // The transition begins before the visibility change, so that change is the one
            // animated.
            beginTransition()
            isVisible = expanded
        }
    }

    private fun beginTransition() {
        // Without a ViewGroup parent, no transition runs and the visibility simply flips.
        if (parent !is ViewGroup) return

        TransitionManager.beginDelayedTransition(
            parent as ViewGroup,
            getTransitionSet()
        )
    }

    private fun getDropView(): View? = if (childCount == 2) getChildAt(1) else null

    fun expand() {
        // Only opens the section. It does nothing when already expanded and never notifies the bar
        // listener.
        if (!expanded) toggleDropView()
    }

    private fun getTransitionSet() = transitionSetLazy.value

    fun setOnBarClickListener(listener: OnClickListener?) {
        barClickListener = listener
    }

    companion object {
        private val openIconRes = R.drawable.ic_arrow_up_8dp
        private val closedIconRes = R.drawable.ic_arrow_down_8dp
    }
}
