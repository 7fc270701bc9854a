/*
 * Renders a single-line bonus value as styled text with bonus icons that depend on the text length
 * and on showRegisterBonus. Every setText call and every assignment to showRegisterBonus re-runs
 * updateDrawables, which chooses the start and end icons. applyCompoundDrawables then tints only
 * the start icon and attaches both icons relative to the layout direction.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import ru.obterel.android.R
import app.snackbar.dpToPx

/**
 * Design System по Goulash
 */
class GoulashBonusesView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    private val defaultTint: ColorStateList? = ContextCompat.getColorStateList(context, R.color.color_font_primary)
    private val accentTint: ColorStateList? = ContextCompat.getColorStateList(context, R.color.color_accent)
    private val bonusIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_bonus_popup)
    private val registerBonusIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_bonus)

    var showRegisterBonus = false
        set(value) {
            field = value
            updateDrawables()
        }

    init {
        applyStyle()
    }

    private fun applyStyle() {
        TextViewCompat.setTextAppearance(this, R.style.Font_Subtitle_13SemiBold)
        setTextColor(defaultTint)
        setBackgroundResource(R.drawable.bg_bonuses)

        // The same dpToPx(4) value serves as both the gap between text and icon and the uniform
        // padding.
        val innerPadding = dpToPx(4)
        compoundDrawablePadding = innerPadding
        setPadding(innerPadding, innerPadding, innerPadding, innerPadding)

        maxLines = 1
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // Null text is replaced with an empty string, so text.length in updateDrawables always has
        // a value.
        super.setText(text ?: "", type)
        updateDrawables()
    }

    // Long values are shown without the bonus icon
    private fun updateDrawables() {
        when {
            showRegisterBonus -> applyCompoundDrawables(registerBonusIcon, bonusIcon)
            // Text of six or more characters, such as "12 345", shows no icons at all.
            text.length >= 6 -> applyCompoundDrawables(drawableStart = null, drawableEnd = null)
            else -> applyCompoundDrawables(bonusIcon, drawableEnd = null)
        }
    }

    private fun applyCompoundDrawables(drawableStart: Drawable?, drawableEnd: Drawable?) {
        // The accent tint is used only when both icons are present, which happens only in the
        // register-bonus case. Otherwise the start icon gets the default font colour, and the end
        // icon is never tinted here.
        val tint = if (drawableStart == null || drawableEnd == null) defaultTint else accentTint
        drawableStart?.setTintList(tint)

        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, null, drawableEnd, null)
    }
}
