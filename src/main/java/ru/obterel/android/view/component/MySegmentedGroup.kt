/*
 * A RadioGroup drawn as a segmented control: every RadioButton child loses its button drawable and
 * gets a rounded background that takes the checked tint while checked, and text colours for the
 * checked and unchecked states. Children added later are styled as they come; refresh() styles
 * all of them again after the colours change.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

open class MySegmentedGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    private val cornerRadius = 8 * resources.displayMetrics.density
    private var checkedBackgroundColor = Color.WHITE
    private var checkedTextColor = Color.BLACK
    private var uncheckedTextColor = Color.GRAY

    init {
        orientation = HORIZONTAL
    }

    fun setCheckedBackgroundTintColor(color: Int) {
        checkedBackgroundColor = color
        refresh()
    }

    fun setTextColors(checkedTextColor: Int, uncheckedTextColor: Int) {
        this.checkedTextColor = checkedTextColor
        this.uncheckedTextColor = uncheckedTextColor
        refresh()
    }

    /** Styles every RadioButton child with the current colours. */
    fun refresh() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? RadioButton)?.let(::styleSegment)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        (child as? RadioButton)?.let(::styleSegment)
    }

    private fun styleSegment(button: RadioButton) {
        button.buttonDrawable = null
        button.gravity = Gravity.CENTER
        button.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), segmentShape(checkedBackgroundColor))
            addState(intArrayOf(), segmentShape(Color.TRANSPARENT))
        }
        button.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(checkedTextColor, uncheckedTextColor)
            )
        )
    }

    private fun segmentShape(color: Int) = GradientDrawable().apply {
        cornerRadius = this@MySegmentedGroup.cornerRadius
        setColor(color)
    }
}
