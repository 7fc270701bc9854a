/*
 * Draws a pill-shaped text label whose background, corner radius, text style, height and padding
 * come from a TagStyle and a TagSize read from XML. The constructor reads size, style and selected
 * state, then builds a MaterialShapeDrawable background and applies the text colors. Selection
 * changes only the outline: unselected tags get a 1dp stroke in the text color, and selected ones
 * lose it and report state_selected. setTagStyle swaps colors at runtime, but size stays fixed
 * after construction. onMeasure forces the height for each size except UNSPECIFIED, and the layout
 * params always wrap content.
 */
package ru.obterel.android.view.component.design_system

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import ru.obterel.android.R

class GoulashTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private var style: TagStyle
    private var size: TagSize
    private var selected: Boolean

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.GoulashTag,
        )

        // The XML value is used as an index into entries, so it must follow the order XS=0, S=1,
        // M=2, UNSPECIFIED=3. The default 2 selects M, and an index past the end throws.
        size = TagSize.entries[ta.getInt(R.styleable.GoulashTag_tagSize, 2)]
        // Also an ordinal index: 0 is DEFAULT, and 3 is ERROR rather than PRIMARY, matching the
        // order of TagStyle below.
        style = TagStyle.entries[ta.getInt(R.styleable.GoulashTag_tagStyle, 0)]
        selected = ta.getBoolean(R.styleable.GoulashTag_android_state_selected, false)

        // Runs only after both size and style are read, because the background shape and the text
        // appearance depend on size and the colors depend on style.
        applyBackground()
        // Comes after applyBackground because the text appearance applied there may carry its own
        // text color, which this call then overrides.
        applyTextColor()

        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.spacing_xs)

        gravity = Gravity.CENTER_VERTICAL

        // Only the horizontal padding is replaced. Top and bottom padding keep whatever the view
        // already had.
        val horizontalPadding = getHorizontalPadding()

        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)

        // Recycled only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        ta.recycle()
    }

    /**
     * Every step here depends on size or style, so setTagStyle calls this again to rebuild the
     * background.
     */
    private fun applyBackground() {
        background = getBackgroundDrawable()
        applyTextAppearance()

        updateBackgroundTint()
    }

    private fun applyTextAppearance() {
        setTextAppearance(
            context,
            resolveTextAppearanceRes(size),
        )
    }

    private fun applyTextColor() {
        val textColor = getTagTextColorStateList()

        setTextColor(textColor)
        TextViewCompat.setCompoundDrawableTintList(this, textColor)
    }

    private fun getBackgroundDrawable(): Drawable =
        MaterialShapeDrawable().apply {
            shapeAppearanceModel = getBackgroundShapeAppearanceModel()

            // Tints the view itself, not the drawable
            backgroundTintList = getBackgroundColorStateList()
        }

    @SuppressLint("UseCompatLoadingForColorStateLists", "UseKtx")
    private fun getBackgroundColorStateList(): ColorStateList? =
        ContextCompat.getColorStateList(
            context,
            resolveBackgroundColorRes(style),
        )

    private fun resolveBackgroundColorRes(style: TagStyle): Int =
        when (style) {
            TagStyle.DEFAULT -> R.color.tag_background_default
            TagStyle.SUCCESS -> R.color.tag_background_success
            TagStyle.WARNING -> R.color.tag_background_warning
            TagStyle.PRIMARY -> R.color.tag_background_primary
            TagStyle.ERROR -> R.color.tag_background_error
        }

    /**
     * S and XS share radius_xl, M uses radius_s, and UNSPECIFIED gets square corners with a radius
     * of 0.
     */
    private fun getBackgroundShapeAppearanceModel(): ShapeAppearanceModel {
        val cornerRadius = when (size) {
            TagSize.S,
            TagSize.XS -> resources.getDimension(R.dimen.radius_xl)
            TagSize.M -> resources.getDimension(R.dimen.radius_s)
            TagSize.UNSPECIFIED -> 0f
        }

        return ShapeAppearanceModel.builder()
            .setAllCornerSizes(cornerRadius)
            .build()
    }

    private fun resolveTextAppearanceRes(size: TagSize): Int =
        when (size) {
            TagSize.M,
            TagSize.S -> R.style.TagText
            TagSize.XS -> R.style.TagText_Small
            TagSize.UNSPECIFIED -> 0
        }

    @SuppressLint("UseCompatLoadingForColorStateLists", "UseKtx")
    private fun getTagTextColorStateList(): ColorStateList? =
        ContextCompat.getColorStateList(
            context,
            resolveTextColorRes(style),
        )

    private fun resolveTextColorRes(style: TagStyle): Int =
        when (style) {
            TagStyle.DEFAULT -> R.color.tag_text_default
            TagStyle.SUCCESS -> R.color.tag_text_success
            TagStyle.WARNING -> R.color.tag_text_warning
            TagStyle.PRIMARY -> R.color.tag_text_primary
            TagStyle.ERROR -> R.color.tag_text_error
        }

    // Unselected tags get a thin outline in the text color; selected ones have none
    private fun updateBackgroundTint() {
        (background as? MaterialShapeDrawable)?.apply {
            strokeColor = (if (!selected) getTagTextColorStateList() else null)
            strokeWidth = (if (selected) 0f else resources.displayMetrics.density)
        }
    }

    override fun setSelected(selected: Boolean) {
        // The field is stored before super.setSelected, because the super call refreshes the
        // drawable state and onCreateDrawableState reads this field.
        this.selected = selected

        updateBackgroundTint()

        super.setSelected(selected)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so that state_selected can be merged into the array without
        // overflowing it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (selected) {
            mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_selected))
        }

        return drawableState
    }

    /**
     * Size is unchanged here, so padding and height are not recalculated. Only the background and
     * the colors are rebuilt.
     */
    fun setTagStyle(style: TagStyle) {
        this.style = style

        applyBackground()
        applyTextColor()

        invalidate()
    }

    /**
     * Whatever width and height the XML or the parent sets, reading the params always returns
     * WRAP_CONTENT. If no params are attached yet, a new WRAP_CONTENT pair is created.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams =
        (super.getLayoutParams() ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

    /**
     * UNSPECIFIED maps to resource id 0, which getDimensionPixelSize cannot resolve. onMeasure
     * therefore calls this only for the other sizes.
     */
    private fun getTagHeight(): Int =
        when (size) {
            TagSize.M -> R.dimen.tag_size_m
            TagSize.S -> R.dimen.tag_size_s
            TagSize.XS -> R.dimen.tag_size_xs
            TagSize.UNSPECIFIED -> 0
        }.let(resources::getDimensionPixelSize)

    private fun getHorizontalPadding(): Int =
        when (size) {
            TagSize.M -> R.dimen.spacing_m
            TagSize.XS,
            TagSize.S -> R.dimen.spacing_xs
            TagSize.UNSPECIFIED -> 0
        }.let { if (it == 0) 0 else resources.getDimensionPixelSize(it) }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec passes through unchanged. For XS, S and M the height becomes exactly the
        // tag_size dimension, whatever the parent offered.
        super.onMeasure(
            widthMeasureSpec,
            if (size != TagSize.UNSPECIFIED) {
                MeasureSpec.makeMeasureSpec(getTagHeight(), MeasureSpec.EXACTLY)
            } else {
                heightMeasureSpec
            },
        )
    }

    /**
     * Declaration order is what the tagStyle XML integer indexes, so reordering these values
     * changes what existing layouts show.
     */
    enum class TagStyle {

        DEFAULT, SUCCESS, WARNING, ERROR, PRIMARY
    }

    /**
     * Declaration order is what the tagSize XML integer indexes, so reordering these values
     * changes what existing layouts show.
     */
    enum class TagSize {
        XS, S, M, UNSPECIFIED
    }
}
