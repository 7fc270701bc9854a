/*
 * Text view styled as a tab. A tabSize attribute selects text size, a ripple background with
 * rounded corners, padding and a fixed measured height, and an optional start icon is tinted
 * white. The size can be changed later with setTabSize. Compound tinting goes through the
 * TintableCompoundDrawablesView methods, which act only on the first relative compound drawable
 * (the start icon).
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.core.widget.TintableCompoundDrawablesView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ru.obterel.android.R

class GoulashTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.materialButtonOutlinedStyle
) : AppCompatTextView(context, attrs, defStyle), TintableCompoundDrawablesView {

    enum class TabSize {
        M, S, UNSPECIFIED
    }

    /**
     * Declared before init, so it is already set when init calls setTabIcon and the icon gets
     * tinted.
     */
    private val compoundTintList: ColorStateList? =
        AppCompatResources.getColorStateList(context, R.color.drawable_color_white)

    private var tabSize: TabSize = TabSize.UNSPECIFIED

    init {

        context.obtainStyledAttributes(
            attrs, R.styleable.GoulashTab
        ).apply {
            // The default is UNSPECIFIED's own ordinal. For UNSPECIFIED, init leaves text size,
            // background and padding as the default style sets them.
            this@GoulashTab.tabSize =
                TabSize.values()[this.getInt(
                    R.styleable.GoulashTab_tabSize,
                    this@GoulashTab.tabSize.ordinal
                )]

            if (this@GoulashTab.tabSize != TabSize.UNSPECIFIED) applyTabStyle()

            if (this.hasValue(R.styleable.GoulashTab_tabIcon))
                this@GoulashTab.setTabIcon(this.getResourceId(R.styleable.GoulashTab_tabIcon, 0))

            this.recycle()
        }
    }

    private fun applyRippleBackground() {
        val rippleMask: Drawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(getTabCornerRadius())
                .build()
        )
        // The shape is passed as the content layer with no separate mask, so it is both the drawn
        // rounded background and the area the ripple is bounded to. backgroundTintList then
        // colours the background by state.
        background = RippleDrawable(
            AppCompatResources.getColorStateList(context, R.color.color_ripple_effect),
            rippleMask,
            null
        )
        backgroundTintList = AppCompatResources.getColorStateList(context, R.color.drawable_color_button_state)
    }

    private fun applyCompoundTint() = TextViewCompat.setCompoundDrawableTintList(this, compoundTintList)

    private fun applyTabPadding() {
        when (this.tabSize) {
            TabSize.S -> {
                val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_2xs)
                val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_3xs)
                this@GoulashTab
                    .setPaddingRelative(
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        verticalPadding
                    )
            }
            else -> {
                val horizontalPadding = resources.getDimensionPixelSize(R.dimen.tab_padding_horizontal)
                val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_s)
                this@GoulashTab
                    .setPaddingRelative(
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        verticalPadding
                    )
            }
        }
    }

    private fun applyTabStyle() {
        this@GoulashTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTabTextSize())
        this@GoulashTab.applyRippleBackground()
        this@GoulashTab.applyTabPadding()
    }

    private fun getTabCornerRadius() = when (this.tabSize) {
        TabSize.S -> resources.getDimension(R.dimen.corner_radius_s)
        else -> resources.getDimension(R.dimen.corner_radius_m)
    }

    private fun getTabTextSize() = when (this.tabSize) {
        TabSize.S -> resources.getDimension(R.dimen.typescale_body_medium_size)
        else -> resources.getDimension(R.dimen.typescale_body_large_size)
    }

    /**
     * The WRAP_CONTENT branch covers UNSPECIFIED, and onMeasure does not call this for that size.
     */
    private fun getTabSize(): Int {
        return when (this.tabSize) {
            TabSize.S -> resources.getDimension(R.dimen.tab_size_s)
            TabSize.M -> resources.getDimension(R.dimen.tab_size_m)
            else -> return ViewGroup.LayoutParams.WRAP_CONTENT
        }.toInt()
    }

    /**
     * For S and M, height is forced to the exact tab size whatever the parent asks, while the
     * width spec passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (tabSize != TabSize.UNSPECIFIED) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    getTabSize(),
                    MeasureSpec.EXACTLY
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setTabIcon(@DrawableRes drawableRes: Int) {
        // A resource id of 0 becomes a null drawable, which removes the start icon.
        this.setTabIconDrawable(
            if (drawableRes != 0) AppCompatResources.getDrawable(
                context,
                drawableRes
            ) else null
        )
    }

    /**
     * Bounds come from the drawable's intrinsic size, and the tint is applied only when there is
     * an icon.
     */
    fun setTabIconDrawable(drawable: Drawable?) {
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        if (drawable != null) applyCompoundTint()
    }

    /**
     * Unlike init, this runs applyTabStyle for UNSPECIFIED too, which then takes the M-branch text
     * size, corners and padding while onMeasure keeps the parent's height.
     */
    fun setTabSize(size: TabSize) {
        this.tabSize = size
        applyTabStyle()
    }

    /**
     * Reports the shared white tint list whenever a start icon exists, and null otherwise.
     */
    override fun getSupportCompoundDrawablesTintList(): ColorStateList? {
        if (compoundDrawablesRelative.firstOrNull() != null)
            return compoundTintList

        return null
    }

    override fun setSupportCompoundDrawablesTintList(tint: ColorStateList?) {
        compoundDrawablesRelative.firstOrNull()
            ?.let { DrawableCompat.setTintList(it, tint) }
    }

    /**
     * Reports a fixed SRC_IN mode.
     */
    override fun getSupportCompoundDrawablesTintMode(): PorterDuff.Mode? {
        return PorterDuff.Mode.SRC_IN
    }

    override fun setSupportCompoundDrawablesTintMode(tintMode: PorterDuff.Mode?) {
        compoundDrawablesRelative.firstOrNull()
            ?.setTintMode(tintMode)
    }
}
