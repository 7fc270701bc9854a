/*
 * A rounded cart panel built from an inflated counter layout. When the count is zero, it shows a
 * call to action, the price and an optional struck-through discount. When the count is positive,
 * it shows "price × quantity label" with minus and plus icons. The price, discount and modifier
 * setters only store their values, and the labels change only when setCount runs; bind sets all
 * three and then re-applies the current count. Short taps are split at half the width into
 * decrement and increment events for CountChangeListener. Without a count, a tap anywhere means
 * increment. Loading swaps the content for a spinner and disables clicks.
 */
package ru.obterel.android.view.component.catalog

import app.ui.binding.CounterPanelBinding

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import app.media.ImageLoader
import app.media.PriceFormatter
import extensions.color
import app.snackbar.ViewUtils.hide
import app.snackbar.ViewUtils.show

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.strikeThrough

import ru.obterel.android.R

class CatalogItemCartButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = CounterPanelBinding.inflate(LayoutInflater.from(context), this)

    private var isModifier = false

    private var countChangeListener: CountChangeListener? = null

    private var loading = false

    /**
     * A Double so that fractional quantities can be formatted; any value above zero counts as
     * having a count.
     */
    private var count = 0.0

    private var price: Double = 0.0

    /**
     * Zero means there is no discount; setDiscountPrice maps null to zero as well.
     */
    private var discountPrice: Float = 0.0F

    // region Lifecycle

    init {
        isClickable = true
        isFocusable = true
        // The shape drawable has no tint of its own, so the view's backgroundTintList, set on the
        // next line, gives it its color.
        background = backgroundDrawable
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.catalog_item_cart_button_background)
    }

    // endregion

    // region Override

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val handled = super.onTouchEvent(event)

        // With a null event, the result of the superclass is returned unchanged.
        val evt = event ?: return handled

        if (evt.actionMasked == MotionEvent.ACTION_UP) {
            val touchX = evt.x
            val longTimeout = ViewConfiguration.getLongPressTimeout()
            // A press held for at least the system long-press timeout does not count as a tap and
            // sends no count change.
            val longPressed = ((evt.eventTime - evt.downTime).toInt() >= longTimeout)

            if (longPressed) return handled

            if (hasCount) {
                // For example, with a width of 300 a lift at x=150 decrements, because the
                // decrement branch is checked first, and a lift at x=200 increments.
                val incrementStartX = width / 2.0F

                when {
                    0.0F <= touchX && touchX <= incrementStartX -> {
                        countChangeListener?.onCountChanged(false)

                        return true
                    }

                    incrementStartX <= touchX && touchX <= width -> {
                        countChangeListener?.onCountChanged(true)
                        return true
                    }
                }
            } else {
                if (0.0F <= touchX && touchX <= width) {
                    countChangeListener?.onCountChanged(true)
                    return true
                }
            }
        }

        return handled
    }

    // endregion

    // region Getters

    private val hasCount: Boolean
        get() = count > 0.0

    /**
     * Hides the flow group that holds the price and discount labels, leaving only the combined
     * count text in the first label.
     */
    private fun updateCountLabel() {
        val formattedPrice = PriceFormatter.formatPriceDouble(price)
        val formattedCount = ImageLoader.formatQuantity(count, true)

        val label = context.getString(R.string.catalog_item_button_cart_count_label)

        binding.tvFirst.text = "$formattedPrice × $formattedCount $label"

        hide(binding.flowHelperGroup)
    }

    /**
     * Shows the flow group again, in case an earlier count had hidden it.
     */
    private fun updatePriceLabels() {
        binding.tvFirst.text =
            if (isModifier) {
                context.getString(R.string.modifier_add_count_cta)
            } else {
                context.getString(R.string.button_add_to_cart_cta)
            }

        show(binding.flowHelperGroup)

        binding.tvSecond.text = PriceFormatter.formatPriceDouble(price)

        // Uses an exact comparison with zero, so only an unset or null discount hides the third
        // label.
        if (discountPrice == 0.0F) hide(binding.tvThird)
        else {
            show(binding.tvThird)

            val secondaryColor = ContextCompat.getColor(context, R.color.red_500)

            val spannedString =
                buildSpannedString {
                    color(secondaryColor) {
                        strikeThrough {
                            append(PriceFormatter.formatPriceFloat(discountPrice))
                        }
                    }
                }

            binding.tvThird.text = spannedString
        }
    }

    private val backgroundDrawable: Drawable
        get() {
            // Converts 18dp to pixels by hand; for example, a density of 2.0 gives a 36px corner
            // radius.
            val shapeAppearance =
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(18 * resources.displayMetrics.density.toFloat())
                    .build()

            val shapeDrawable = MaterialShapeDrawable(shapeAppearance)

            return RippleDrawable(
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.pink_500)),
                shapeDrawable,
                null
            )
        }

    // endregion

    // region Update view

    private fun setLoadingVisibility(isLoading: Boolean) {
        binding.tvFirst.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.tvSecond.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        // When not loading, the discount label follows the same zero rule as updatePriceLabels.
        binding.tvThird.visibility = if (isLoading) View.INVISIBLE else if (discountPrice == 0.0F) View.GONE else View.VISIBLE
        // When not loading, both icons are visible only when there is a count.
        binding.imgMinus.visibility = if (isLoading) View.INVISIBLE else if (hasCount) View.VISIBLE else View.GONE
        binding.imgPlus.visibility = if (isLoading) View.INVISIBLE else if (hasCount) View.VISIBLE else View.GONE
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE

        isClickable = !isLoading
        isFocusable = !isLoading
    }

    // endregion

    // region Setters methods

    fun bind(
        price: Double,
        discountPrice: Float?,
        isModifier: Boolean
    ) {
        // The order matters: the stored price, discount and modifier values must be in place
        // before setCount rebuilds the labels from them.
        setPrice(price)
        setDiscountPrice(discountPrice)
        setIsModifier(isModifier)
        // Passes the current count back in, so it only refreshes the labels with the new values.
        setCount(count)
    }

    /**
     * Replaces the tint with solid red and shows the choose label. The icons are hidden even when
     * there is a count. The method always returns true.
     */
    fun setHighlightedState(): Boolean {
        val context = getContext()

        backgroundTintList = ColorStateList.valueOf(context.color(R.color.red_500))
        binding.tvFirst.text = getContext().getString(R.string.choose_cta)
        binding.tvFirst.setTextColor(ContextCompat.getColor(getContext(), R.color.white))

        hide(binding.imgMinus)
        hide(binding.imgPlus)

        return true
    }

    /**
     * Restores the resource tint list and the cart label, and hides both icons whatever the count
     * is. The method always returns true.
     */
    fun setDefaultState(): Boolean {
        backgroundTintList = ContextCompat.getColorStateList(getContext(), R.color.catalog_item_cart_button_background)
        binding.tvFirst.text = getContext().getString(R.string.cart_cta)
        binding.tvFirst.setTextColor(
            ContextCompat.getColorStateList(
                getContext(),
                R.color.catalog_item_cart_button_icon
            )
        )

        hide(binding.imgMinus)
        hide(binding.imgPlus)

        return true
    }

    fun setCount(count: Double) {
        // Read before the count is assigned, so the code can tell a first positive count from one
        // that only changed.
        val hadCountBefore = hasCount

        this.count = count

        if (hasCount) {
            // The flow group is already hidden from when the count first turned positive, so only
            // the text is rewritten.
            if (hadCountBefore) {
                val formattedPrice = PriceFormatter.formatPriceDouble(price)
                val formattedCount = ImageLoader.formatQuantity(count, true)

                val label = context.getString(R.string.catalog_item_button_cart_count_label)

                binding.tvFirst.text = "$formattedPrice × $formattedCount $label"
            } else {
                updateCountLabel()
            }
        } else {
            // A count of zero or below switches back to the call-to-action layout.
            updatePriceLabels()
        }

        binding.imgMinus.visibility = if (hasCount) View.VISIBLE else View.GONE
        binding.imgPlus.visibility = if (hasCount) View.VISIBLE else View.GONE
    }

    fun setPrice(price: Double) {
        this.price = price
    }

    /**
     * Only stores the value; it takes effect on the next setCount or bind.
     */
    fun setDiscountPrice(price: Float?) {
        discountPrice = price ?: 0.0F
    }

    fun setIsModifier(isModifier: Boolean ) {
        this.isModifier = isModifier
    }

    fun setLoading(value: Boolean) {
        setLoadingVisibility(value)

        loading = value
    }

    fun setOnCountChangeListener(listener: CountChangeListener?) {
        countChangeListener = listener
    }

    // endregion

    interface CountChangeListener {
        fun onCountChanged(isIncrement: Boolean)
    }
}

// The panel's views under the names the layout ids give them.
private val CounterPanelBinding.flowHelperGroup get() = groupFlow
private val CounterPanelBinding.imgMinus get() = minus
private val CounterPanelBinding.imgPlus get() = plus
private val CounterPanelBinding.tvFirst get() = textFirst
private val CounterPanelBinding.tvSecond get() = textSecond
private val CounterPanelBinding.tvThird get() = textThird
