/*
 * Checkbox that uses the app's button drawable, background and primary text colour, with a font
 * chosen from XML attributes. The init block first applies the fixed defaults, then the text
 * colour, then the optional padding and typeface. Each of these steps reads the
 * GoulashComponentSettings attributes on its own and recycles the array when done.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.content.res.AppCompatResources
import ru.obterel.android.R

class GoulashCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatCheckBox(
    context, attrs
) {
    init {
        applyDefaults()
        applyTextColor()
        applyCustomPadding(attrs)
        applyTypeface(attrs)
    }

    private fun applyTypeface(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GoulashComponentSettings, 0, 0)
        // Index 1 holds the ordinal of the font weight
        val v = array.getInt(1, 0)
        // The stored integer is used directly as a FontWeight ordinal. With no attribute set, the
        // default 0 selects the first constant, and a value outside the enum's range throws.
        val fontWeight = FontWeight.values()[v]
        // This when has no else branch, so any new FontWeight constant needs its own font branch
        // here.
        val typeface = when (fontWeight) {
            FontWeight.BOLD -> ResourcesCompat.getFont(
                context, R.font.nunito_sans_bold
            )
            FontWeight.REGULAR -> ResourcesCompat.getFont(
                context, R.font.nunito_sans_regular
            )
        }
        setTypeface(typeface)
        array.recycle()
    }

    private fun applyCustomPadding(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GoulashComponentSettings, 0, 0)
        // Index 0 switches on the component's own start and bottom padding
        val b = array.getBoolean(0, false)
        // When the flag is on, left padding becomes offset_large and bottom padding becomes
        // offset. Top and right padding keep their current values.
        if (b) {
            setPadding(
                array.resources.getDimensionPixelSize(R.dimen.offset_large),
                paddingTop,
                paddingRight,
                array.resources.getDimensionPixelSize(R.dimen.offset)
            )
        }
        array.recycle()
    }

    private fun applyTextColor() {
        setTextColor(
            AppCompatResources.getColorStateList(
                context,
                R.color.text_primary
            )
        )
    }

    private fun applyDefaults() {
        this.setButtonDrawable(
            R.drawable.goulash_back_checkbox
        )
        // The background drawable is loaded from a colour resource.
        this.background = ContextCompat.getDrawable(
            context,
            R.color.checkbox_background
        )
    }
}
