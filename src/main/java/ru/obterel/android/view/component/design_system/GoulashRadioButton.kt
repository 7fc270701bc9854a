/*
 * Radio button that styles itself once during construction: a selector button drawable, optional
 * padding and a font weight read from the GoulashComponentSettings attributes, a fixed accent text
 * color, and no background. Each attribute reader obtains its own TypedArray and recycles it
 * before returning, so the init steps do not depend on each other.
 */
package ru.obterel.android.view.component.design_system

import android.util.AttributeSet
import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import ru.obterel.android.R

class GoulashRadioButton@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    init {
        this.applyButtonDrawable()
        this.applyPadding(attrs)
        this.applyTypeface(attrs)
        this.applyTextColor()
        this.clearBackground()
    }

    private fun applyPadding(attrs: AttributeSet?) = this.context.obtainStyledAttributes(
        attrs,
        R.styleable.GoulashComponentSettings,
        0,
        0
    ).apply {
        // Off by default. When on, left padding becomes spacing_s and bottom becomes spacing_xs,
        // while the current top and right are kept. Inside apply, resources comes from the
        // TypedArray and setPadding is the button's absolute (not relative) setter.
        if (getBoolean(R.styleable.GoulashComponentSettings_addDefaultPadding, false)) {
            setPadding(
                resources.getDimensionPixelSize(R.dimen.spacing_s),
                this@GoulashRadioButton.paddingTop,
                this@GoulashRadioButton.paddingRight,
                resources.getDimensionPixelSize(R.dimen.spacing_xs)
            )
        }

        recycle()
    }

    private fun applyTextColor() {
        setTextColor(AppCompatResources.getColorStateList(context, R.color.color_elements_accent))
    }

    private fun applyTypeface(attrs: AttributeSet?) = this.context.obtainStyledAttributes(
        attrs,
        R.styleable.GoulashComponentSettings,
        0,
        0
    ).apply {

        // The stored integer is used directly as a TextWeight ordinal with a default of 0, so the
        // XML value has to match that enum's order.
        val textWeight = this.getInt(
            R.styleable.GoulashComponentSettings_textWeight,
            0
        ).let { TextWeight.values()[it] }

        val font = when (textWeight) {
            TextWeight.BOLD -> ResourcesCompat.getFont(context, R.font.font_inter_bold)
            TextWeight.REGULAR -> ResourcesCompat.getFont(
                context,
                R.font.font_inter_regular
            )
        }

        this@GoulashRadioButton.setTypeface(font)

        recycle()
    }

    private fun clearBackground() {
        this.background = null
    }

    private fun applyButtonDrawable() {
        setButtonDrawable(R.drawable.selector_rb)
    }
}
