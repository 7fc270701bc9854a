/*
 * A rounded button that shows a price and, when the item has a positive count and no modifiers,
 * minus and plus icons on either side of it. The count, price, discount and modifier setters store
 * their value and recompute the label, and the count and modifier setters also recompute the icons
 * and drawable state. On a short tap, the button checks where the finger lifted. With the counter
 * shown, the left half fires the decrement listener and the right half the increment listener.
 * Otherwise a tap anywhere fires the increment listener.
 */
package ru.obterel.android.view.component.catalog

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import app.media.PriceFormatter
import extensions.dp

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import ru.obterel.android.R

class CatalogButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    /**
     * Stays at zero or above, because applyCount ignores negative values.
     */
    private var count = 0

    private var incrementListener: IncrementListener? = null

    private var decrementListener: DecrementListener? = null

    /**
     * Already formatted for display; it stays empty until a price is set.
     */
    private var price = ""

    /**
     * An empty string means there is no discount, and updateText then shows the plain price.
     */
    private var discountPrice = ""

    private var haveModifiers = false

    /**
     * Modifiers always hide the counter, whatever the count is.
     */
    private val isCounterVisible get() = !haveModifiers && count > 0

    init {
        // Removes the button's default state-based elevation animation so that only the ripple
        // reacts to presses.
        stateListAnimator = null
        background = backgroundDrawable
        compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.standard_padding_tightest)
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Button)
        isAllCaps = false
        setTextColor(buttonTextTintList)
        TextViewCompat.setCompoundDrawableTintList(this, buttonTextTintList)
        includeFontPadding = false
        setPaddingRelative(16.dp, 0, 16.dp, 0)

        // At this point the count is zero and the price is empty, so the button starts with no
        // icons and an empty label.
        updateDrawables()
        updateText()
    }

    private fun applyCounterDrawables(decrementIcon: Drawable?, incrementIcon: Drawable?) {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, decrementIcon, null, incrementIcon, null)
    }

    private fun updateDrawables() {
        if (isCounterVisible) applyCounterDrawables(decrementDrawable, incrementDrawable)
        else applyCounterDrawables(null, null)
    }

    private fun updateText() {
        // The cases are checked in order. A visible counter shows the bare price, even when a
        // discount is set. Modifiers come next and show the "from" template. A discount is used
        // only when neither applies.
        val text = when {
            isCounterVisible -> price
            haveModifiers -> context.getString(R.string.button_from_price_template, price)
            discountPrice.isNotEmpty() -> priceWithDiscount
            else -> price
        }

        setText(text)
    }

    /**
     * Each read builds a new drawable: a 12dp rounded shape tinted by state, wrapped in a pink
     * ripple.
     */
    private val backgroundDrawable: Drawable
        get() {
            val shapeAppearance =
                ShapeAppearanceModel.builder().setAllCornerSizes(12.dp.toFloat()).build()

            val drawable =
                MaterialShapeDrawable(shapeAppearance)
                    .apply { setTintList(buttonBackgroundTintList) }

            // With no mask layer, the ripple is masked by its content layer, so it follows the
            // rounded corners.
            return RippleDrawable(
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.pink_500)),
                drawable,
                null
            )
        }

    private val buttonTextTintList: ColorStateList?
        get() = ContextCompat.getColorStateList(context, R.color.catalog_button_text)

    private val buttonBackgroundTintList: ColorStateList?
        get() = ContextCompat.getColorStateList(context, R.color.catalog_button_background)

    private val incrementDrawable
        get() = ContextCompat.getDrawable(context, R.drawable.counter_plus_thin)

    private val decrementDrawable
        get() = ContextCompat.getDrawable(context, R.drawable.counter_minus)

    /**
     * Puts the price on the first line and the discount string on a second line. The discount text
     * is smaller, struck through and white.
     */
    private val priceWithDiscount: SpannedString
        get() {
            val spannableString =
                SpannableStringBuilder()
                    .append(price)
                    .append("\n")

            val colorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.white))

            // Taken after the newline, so the spans below cover only the discount text.
            val spanStart = spannableString.length

            spannableString.append(discountPrice)

            spannableString.setSpan(RelativeSizeSpan(0.85F), spanStart, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StrikethroughSpan(), spanStart, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(colorSpan, spanStart, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            return SpannedString(spannableString)
        }

    /**
     * Negative counts are ignored, so the visible state never goes below an empty counter.
     */
    private fun applyCount(applyCount: Int) {
        if (applyCount < 0) return

        count = applyCount

        updateDrawables()
        updateText()
        // Needed so that color selectors pick up the state_counter_visible state added in
        // onCreateDrawableState.
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the custom counter state.
        val drawableState: IntArray =
            super.onCreateDrawableState(extraSpace + 1)

        if (isCounterVisible) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_counter_visible))
        }

        return drawableState
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The superclass runs first, so the normal click handling and ripple still happen before
        // the half-width split.
        val handled = super.onTouchEvent(event)

        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val touchX = event.x
            val longTimeout = ViewConfiguration.getLongPressTimeout()
            // A press held for at least the system long-press timeout does not count as a tap and
            // fires no listener.
            val longPressed = ((event.eventTime - event.downTime).toInt() >= longTimeout)

            if (longPressed) return handled

            if (isCounterVisible) {
                // For example, with a width of 200 a lift at x=100 decrements, because the
                // decrement branch is checked first, and a lift at x=150 increments. A lift
                // outside 0..width falls through and returns the superclass result.
                val incrementStartX = width / 2.0F

                when {
                    0.0 <= touchX && touchX <= incrementStartX -> {
                        decrementListener?.onClick()
                        return true
                    }

                    incrementStartX <= touchX && touchX <= width -> {
                        incrementListener?.onClick()
                        return true
                    }
                }
            } else {
                if (0.0 <= touchX && touchX <= width) {
                    incrementListener?.onClick()
                    return true
                }
            }
        }

        return handled
    }

    /**
     * A string that is not a number, such as "2.5" or "", is logged and leaves the count
     * unchanged.
     */
    fun setCount(count: String) {
        try {
            setCount(count.toInt())
        } catch (error: Throwable) {
            Log.e("CatalogButton", "Can't parse String to Int")
        }
    }

    fun setPrice(price: Float) {
        setPrice(PriceFormatter.formatPriceFloat(price))
    }

    fun setPrice(price: Double) {
        setPrice(PriceFormatter.formatPriceDouble(price))
    }

    fun setDiscountPrice(discountPrice: Double?) {
        setDiscountPrice(discountPrice?.toFloat())
    }

    /**
     * A null discount becomes the empty string, which turns the discount line off.
     */
    fun setDiscountPrice(discountPrice: Float?) {
        if (discountPrice != null) setDiscountPrice(PriceFormatter.formatPriceFloat(discountPrice))
        else setDiscountPrice("")
    }

    private fun setDiscountPrice(discountPrice: String) {
        this.discountPrice = discountPrice

        updateText()
    }

    fun setCount(count: Double) {
        // Truncates toward zero, so 2.9 becomes 2 and -0.5 becomes 0.
        val fixedCount = count.toInt()

        try {
            setCount(fixedCount)
        } catch (error: Throwable) {
            Log.e("CatalogButton", "Can't parse String to Int")
        }
    }

    fun setCount(count: Int) {
        applyCount(count)
    }

    private fun setPrice(priceString: String) {
        price = priceString

        updateText()
    }

    fun setHaveModifiers(haveModifiers: Boolean) {
        // Skips the work when the flag has not changed.
        if (haveModifiers == this.haveModifiers) return

        this.haveModifiers = haveModifiers

        updateDrawables()
        updateText()
        refreshDrawableState()
    }

    fun setOnIncrementButtonClickListener(listener: IncrementListener) {
        incrementListener = listener
    }

    fun setOnDecrementButtonClickListener(listener: DecrementListener) {
        decrementListener = listener
    }

    fun interface IncrementListener {
        fun onClick()
    }

    fun interface DecrementListener {
        fun onClick()
    }
}
