package app.resources

import ru.obterel.android.R

/**
 * Attribute id sets read with obtainStyledAttributes by position: each array lists its attributes in
 * the index order that its reader uses.
 */
object AttrIdTable {

    /** GoulashButton: enabled, text, text caps, end icon, size, variant, compact, wrap content, start icon. */
    @JvmField
    val GoulashButton = intArrayOf(
        android.R.attr.enabled,
        android.R.attr.text,
        android.R.attr.textAllCaps,
        R.attr.buttonEndIcon,
        R.attr.goulashButtonSize,
        R.attr.buttonVariant,
        R.attr.buttonCompact,
        R.attr.buttonWrapContent,
        R.attr.buttonStartIcon
    )

    /** GoulashPromocodesView: padding, paddingStart, paddingEnd, switch mode. */
    @JvmField
    val goulashPromocodesView = intArrayOf(
        android.R.attr.padding,
        android.R.attr.paddingStart,
        android.R.attr.paddingEnd,
        R.attr.promocodesMode
    )

    /** GoulashPartialBonusesView: switch position. */
    @JvmField
    val AttrId_PartialBonusesView = intArrayOf(R.attr.bonusSwitchType)

    /** GoulashProductModifier: enabled, count, image url, limited count, max count, name, price, with image. */
    @JvmField
    val goulashProductModifier = intArrayOf(
        android.R.attr.enabled,
        R.attr.modifierCount,
        R.attr.modifierImageUrl,
        R.attr.modifierLimitedCount,
        R.attr.modifierMaxCount,
        R.attr.modifierName,
        R.attr.modifierPrice,
        R.attr.modifierWithImage
    )

    /** StyledChip: size, type. */
    @JvmField
    val styledChipAttrs = intArrayOf(R.attr.chipSize, R.attr.chipType)

    /**
     * MaterialNumberPicker: background colour, value, focusable, max value, min value, separator
     * colour, text colour, text size, wrap selector wheel.
     */
    @JvmField
    val attrIdSet115 = intArrayOf(
        android.R.attr.background,
        R.attr.pickerValue,
        R.attr.pickerFocusable,
        R.attr.pickerMaxValue,
        R.attr.pickerMinValue,
        R.attr.pickerSeparatorColor,
        R.attr.pickerTextColor,
        R.attr.pickerTextSize,
        R.attr.pickerWrapSelectorWheel
    )
}
