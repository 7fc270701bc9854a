/*
 * A Material chip with a fixed set of sizes and icon layouts. Setting size or type reruns the
 * matching apply method through an observable delegate, and the constructor reads both from styled
 * attributes. Size styling needs layout params, so it is skipped during construction and applied
 * again in onAttachedToWindow, after width and height are forced to wrap content. Type only
 * toggles icon visibility and icon paddings, so it takes effect at once.
 */
package app.ui.chip

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.resources.AttrIdTable
import com.google.android.material.chip.Chip
import kotlin.properties.Delegates
import ru.obterel.android.R

class StyledChip(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.styledChipStyle
) : Chip(context, attrs, defStyleAttr) {

    enum class ChipSize {
        XS, S, M
    }
    enum class ChipType {
        LABEL_ONLY, RIGHT_ICON, LEFT_ICON, TWO_ICONS
    }

    /**
     * Each assignment calls applySize, even when the value does not change, but the initial
     * default does not trigger it.
     */
    var size: ChipSize by Delegates.observable(DEFAULT_SIZE) { _, _, _ ->
        applySize()
    }

    var type: ChipType by Delegates.observable(DEFAULT_TYPE) { _, _, _ ->
        applyType()
    }

    private val textColor: ColorStateList? = ContextCompat.getColorStateList(context, R.color.selectable_chip_day_color)

    init {
        // Attribute index 0 holds the size and index 1 the type, as ordinals; for example 1
        // selects S (XS=0, S=1, M=2). A missing attribute keeps the current default, and an
        // out-of-range value throws.
        context.obtainStyledAttributes(attrs, AttrIdTable.styledChipAttrs).apply {
            size = ChipSize.entries[getInt(0, size.ordinal)]
            type = ChipType.entries[getInt(1, type.ordinal)]
            // The typed array must be recycled once it has been read.
            recycle()
        }
    }

    private fun applySize() {
        // While the constructor runs, layoutParams is still null, so the size read from attributes
        // takes effect only later in onAttachedToWindow.
        if (layoutParams == null) return
        when (size) {
            ChipSize.M -> applyMediumStyle()
            ChipSize.S -> applySmallStyle()
            ChipSize.XS -> applyExtraSmallStyle()
        }
    }

    private fun applyMediumStyle() {
        TextViewCompat.setTextAppearance(this, R.style.StyledChipMedium)
        setTextColor(textColor)
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(resources.getDimension(R.dimen.styled_chip_medium_radius))
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.styled_chip_padding_vertical_m)
        val width = resources.getDimension(R.dimen.styled_chip_width_m)

        // Reassigning the same params object makes the view request a new layout. Medium and small
        // reset the horizontal view padding to 0 and space the content with chip start and end
        // padding instead.
        layoutParams!!.also {
            setPaddingRelative(0, verticalPadding, 0, verticalPadding)
            chipStartPadding = width
            chipEndPadding = width
            layoutParams = it
        }
    }

    private fun applySmallStyle() {
        TextViewCompat.setTextAppearance(this, R.style.StyledChipSmall)
        setTextColor(textColor)
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(resources.getDimension(R.dimen.styled_chip_small_radius))
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.styled_chip_padding_vertical_s)
        val width = resources.getDimension(R.dimen.styled_chip_width_s)

        layoutParams!!.also {
            setPaddingRelative(0, verticalPadding, 0, verticalPadding)
            chipStartPadding = width
            chipEndPadding = width
            layoutParams = it
        }
    }

    private fun applyExtraSmallStyle() {
        TextViewCompat.setTextAppearance(this, R.style.StyledChipExtraSmall)
        setTextColor(textColor)
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(resources.getDimension(R.dimen.styled_chip_extra_small_radius))
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.styled_chip_padding_vertical_xs)
        val width = resources.getDimension(R.dimen.styled_chip_width_xs)

        // Unlike medium and small, extra small keeps the current start and end padding and does
        // not reassign layoutParams.
        setPaddingRelative(paddingStart, verticalPadding, paddingEnd, verticalPadding)
        chipStartPadding = width
        chipEndPadding = width
    }

    private fun applyType() {
        when (type) {
            ChipType.LABEL_ONLY -> applyLabelOnly()
            ChipType.RIGHT_ICON -> applyRightIcon()
            ChipType.LEFT_ICON -> applyLeftIcon()
            ChipType.TWO_ICONS -> applyTwoIcons()
        }
    }

    private fun applyLabelOnly() {
        isChipIconVisible = false
        isCloseIconVisible = false
    }

    /**
     * The close icon paddings are left as they were.
     */
    private fun applyLeftIcon() {
        isChipIconVisible = true
        isCloseIconVisible = false
        iconStartPadding = resources.getDimension(R.dimen.styled_chip_outer_icon_padding)
        iconEndPadding = resources.getDimension(R.dimen.styled_chip_icon_padding)
    }

    private fun applyRightIcon() {
        isChipIconVisible = false
        isCloseIconVisible = true
        closeIconEndPadding = resources.getDimension(R.dimen.styled_chip_outer_icon_padding)
        closeIconStartPadding = resources.getDimension(R.dimen.styled_chip_icon_padding)
    }

    /**
     * The paddings between each icon and the text get the inner value, while the outer edges drop
     * to 0.
     */
    private fun applyTwoIcons() {
        isChipIconVisible = true
        isCloseIconVisible = true

        iconEndPadding = resources.getDimension(R.dimen.styled_chip_icon_padding)
        closeIconStartPadding = resources.getDimension(R.dimen.styled_chip_icon_padding)
        iconStartPadding = 0f
        closeIconEndPadding = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Width and height are forced to wrap content. This needs layoutParams, which a parent has
        // normally set by the time the view is attached.
        layoutParams!!.also {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = it
        }

        // Reapplies the size now that layoutParams exists.
        applySize()
    }

    companion object {
        private val DEFAULT_SIZE = ChipSize.M
        private val DEFAULT_TYPE = ChipType.LABEL_ONLY
    }
}
