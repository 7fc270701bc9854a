/*
 * Styles a NumberPicker from defaults and XML attributes: applyDefaults runs first, then each
 * attribute present in the layout overrides its default. Text color and size are cached in fields,
 * so getTextColor can answer on every API level and both values can be reapplied together. From
 * API 29 (Q) the platform setters do the work. Below that, private NumberPicker fields are reached
 * by reflection, and any reflection failure is printed and skipped.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.res.ResourcesCompat
import app.resources.AttrIdTable
import ru.obterel.android.R

class MaterialNumberPicker(
    context: Context,
    attributeSet: AttributeSet?
) :
    NumberPicker(
        context,
        attributeSet
    ) {
    /**
     * These are the cached text color and size, with the size in pixels. On older APIs
     * applyTextStyleToChildren reads both, so setting one reapplies the other too.
     */
    private var textColor = 0
    private var textSize = 0.0f
    private var focusable = false

    /**
     * From API 29 only the field is stored. Below that, the private mSelectionDivider field is
     * found by name and replaced with a ColorDrawable of the color. The loop stops at the first
     * match, and access errors are printed and ignored.
     */
    var separatorColor = 0
        set(color) {
            field = color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return
            }
            val pickerFields =
                NumberPicker::class.java.declaredFields
            for (pf in pickerFields) {
                if (pf.name == "mSelectionDivider") {
                    pf.isAccessible = true
                    try {
                        val colorDrawable =
                            ColorDrawable(color)
                        pf[this] = colorDrawable
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                    break
                }
            }
        }

    init {
        applyDefaults()

        // indexCount covers only the attributes actually set, so unset ones keep the values from
        // applyDefaults. The fallbacks passed to the getters repeat those same defaults.
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            AttrIdTable.attrIdSet115,
            0,
            0
        )
        val count = typedArray.indexCount
        var pendingValue: Int? = null
        for (i in 0 until count) {
            // The branch numbers are indexes into AttrIdTable.attrIdSet115, and each one drives a
            // single property.
            when (val attr = typedArray.getIndex(i)) {
                4 -> minValue = typedArray.getInt(
                    attr,
                    1
                )
                3 -> maxValue = typedArray.getInt(
                    attr,
                    10
                )
                8 -> wrapSelectorWheel =
                    typedArray.getBoolean(
                        attr,
                        false
                    )
                6 -> setTextColor(typedArray.getColor(
                    attr,
                    0xFF000000.toInt()
                ))
                7 -> setTextSize(typedArray.getDimension(
                    attr,
                    20f
                ))
                1 -> pendingValue = typedArray.getInt(
                    attr,
                    1
                )
                0 -> setBackgroundColor(typedArray.getColor(
                    attr,
                    Color.WHITE
                ))
                5 -> separatorColor = typedArray.getColor(
                    attr,
                    Color.GRAY
                )
                2 -> setFocusability(
                    typedArray.getBoolean(
                        attr,
                        false
                    )
                )
            }
        }
        // value is applied once the range attributes are in place.
        pendingValue?.let { value = it }
        // Recycling returns the TypedArray to the framework's pool, so it must not be read after
        // this.
        typedArray.recycle()
    }

    private fun applyDefaults() {
        // The range is set before value so that the default of 1 falls inside 1..10.
        minValue = 1
        maxValue = 10
        value = 1
        setBackgroundColor(Color.WHITE)
        separatorColor = Color.GRAY
        setTextColor(0xFF000000.toInt())
        setTextSize(20f)
        wrapSelectorWheel = false
        setFocusability(false)

        // Reaches the private mInputText EditText to set its font and font features. Replacing its
        // filters with an empty array removes any input filters NumberPicker had installed on it.
        // Any failure is printed, and the defaults above still stand.
        try {
            val inputTextField = NumberPicker::class.java.getDeclaredField("mInputText")
            inputTextField.isAccessible = true
            val inputText = inputTextField.get(this) as EditText
            inputText.typeface =
                ResourcesCompat.getFont(
                    context,
                    R.font.font
                )
            inputText.fontFeatureSettings =
                "lnum"
            inputText.filters = emptyArray<InputFilter>()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Converts pixels to sp by dividing by scaledDensity: 40 px at a scaledDensity of 2.0 is 20
     * sp. EditText.textSize expects sp, while Paint.textSize takes pixels directly.
     */
    private fun pixelsToSp(
        context: Context,
        px: Float
    ): Float {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return px / scaledDensity
    }

    // До API 29 цвет и размер текста колеса выставляются через рефлексию
    private fun applyTextStyleToChildren() {
        // Styles both the selector wheel paint and the first child EditText with the cached color
        // and size, then redraws. It returns after the first EditText that succeeds, and a failed
        // attempt moves on to later children.
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is EditText) {
                try {
                    val textSizeField =
                        NumberPicker::class.java.getDeclaredField("mSelectorWheelPaint")
                    textSizeField.isAccessible = true
                    (textSizeField[this] as Paint).apply {
                        color = textColor
                        textSize = this@MaterialNumberPicker.textSize
                        typeface =
                            ResourcesCompat.getFont(
                                context,
                                R.font.font
                            )
                        fontFeatureSettings = "lnum"
                    }
                    (child as EditText).setTextColor(textColor)
                    child.typeface =
                        ResourcesCompat.getFont(
                            context,
                            R.font.font
                        )
                    child.fontFeatureSettings = "lnum"
                    child.textSize = pixelsToSp(
                        context,
                        this.textSize
                    )
                    // The wheel is drawn with the modified Paint, so a redraw is needed for the
                    // change to show.
                    invalidate()
                    return
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * FOCUS_BLOCK_DESCENDANTS keeps the inner EditText and any other child from taking focus,
     * while FOCUS_AFTER_DESCENDANTS offers focus to the children first.
     */
    private fun setFocusability(focusable: Boolean) {
        this.focusable = focusable
        descendantFocusability =
            if (focusable) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    class MaterialNumberPickerBuilder

    fun getBuilder(): MaterialNumberPickerBuilder? {
        return null
    }

    /**
     * Returns the cached color on every API level, including colors applied through reflection
     * before API 29.
     */
    override fun getTextColor(): Int {
        return textColor
    }

    /**
     * From API 29 the platform setter applies the color; below that, the reflection path restyles
     * the wheel and the input field.
     */
    override fun setTextColor(color: Int) {
        textColor = color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextColor(color)
        } else {
            applyTextStyleToChildren()
        }
    }

    /**
     * This uses the same split as setTextColor, with the size in pixels as getDimension returns
     * it.
     */
    override fun setTextSize(size: Float) {
        textSize = size
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(size)
        } else {
            applyTextStyleToChildren()
        }
    }

    companion object
}
