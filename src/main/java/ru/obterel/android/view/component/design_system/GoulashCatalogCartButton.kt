/*
 * Rounded green cart bar that shows the item count, the formatted total and, while the order is
 * still below a minimum, the amount missing in bold. Callers push values in through the public
 * setters, and each text setter skips the write when the shown text would not change. Loading
 * hides the content behind a progress indicator and makes the bar unclickable. While loading, the
 * minimum-amount row keeps the visibility that loading gave it until setLoading(false) is called.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.ui.binding.CartBarBinding
import app.media.PriceFormatter
import ru.obterel.android.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.snackbar.ViewUtils

class GoulashCatalogCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Inflates the bar layout with this view as the parent, so the bar's child views sit inside
     * this ConstraintLayout.
     */
    private val binding = CartBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last amount still missing to reach the minimum. It is compared with each new value so the
     * spannable text is rebuilt only when the amount changes. It starts at 0, so a first call that
     * computes exactly 0 leaves the text untouched.
     */
    private var minimumAmountLeft = 0f
    /**
     * True between setLoading(true) and setLoading(false). While it is true, visibility changes to
     * the minimum-amount row are blocked.
     */
    private var isLoading = false

    init {
        isClickable = true
        isFocusable = true

        // Only the horizontal padding is set, to 16 dp; top and bottom keep the values from the
        // layout attributes.
        setPadding(
            ViewUtils.dpToPx(16),
            paddingTop,
            ViewUtils.dpToPx(16),
            paddingBottom
        )

        background = getBackgroundDrawable()
    }

    fun updateMinimumAmount(minimumAmount: Float, itemsCostWithoutDiscount: Float) {
        // Example: a minimum of 1000 with items worth 750 gives 250 left, so the text is rebuilt
        // and the row shows. Items worth 1200 give -200, so the row hides, but -200 is still
        // stored.
        val amountLeft = minimumAmount - itemsCostWithoutDiscount
        if (minimumAmountLeft != amountLeft) {
            minimumAmountLeft = amountLeft
            binding.tvMinimumAmount.text = buildMinimumAmountText(minimumAmountLeft)
        }

        // Visibility is applied on every call, even when the amount is unchanged, so a call that
        // was blocked during loading can take effect on a later update.
        setMinimumAmountVisibility(amountLeft > 0)
    }

    /**
     * Builds the localized prefix, a space and the formatted amount, with only the amount in bold,
     * and returns an immutable copy.
     */
    private fun buildMinimumAmountText(minimumAmountLeft: Float) = SpannableStringBuilder()
        .run {
            append(
                context.getString(
                    R.string.add_to_cart_minimum_amount
                )
            )
            append(" ")
            val span = StyleSpan(Typeface.BOLD)
            // The start index is taken after the prefix and space are appended, so the bold span
            // covers exactly the price text up to the end.
            val start = length
            append(PriceFormatter.formatPriceFloat(minimumAmountLeft))
            setSpan(
                span,
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            SpannedString(this)
        }

    /**
     * Shape with 18 dp corners, converted to pixels with the screen density. It is tinted with the
     * green colour state list and wrapped as the content layer of a ripple.
     */
    private fun getBackgroundDrawable(): Drawable = ShapeAppearanceModel.builder()
        .setAllCornerSizes(
            18 * resources.displayMetrics.density
        )
        .build().let {
            MaterialShapeDrawable(it).apply {
                setTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.green_light
                    )
                )
            }
        }
        .let {
            RippleDrawable(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.ripple_color
                    )
                ), it, null
            )
        }

    /**
     * Hides the content with INVISIBLE rather than GONE, so the bar keeps its size while the
     * progress indicator shows. Clicks and focus are turned off for as long as loading lasts.
     */
    private fun setLoadingVisibility(isLoading: Boolean) {
        binding.tvToCart.isInvisible = isLoading
        binding.icCart.isInvisible = isLoading
        binding.tvCount.isInvisible = isLoading
        binding.tvTotalAmount.isInvisible = isLoading

        if (!binding.tvMinimumAmount.isGone) binding.tvMinimumAmount.isInvisible = isLoading
        binding.paymentProgress.isVisible = isLoading

        isClickable = isLoading.not()
        isFocusable = isLoading.not()
    }

    /**
     * Ignored while loading, so a data update cannot reveal the row over the progress indicator.
     * The cart icon gets an 8 dp top margin only while the row is shown.
     */
    private fun setMinimumAmountVisibility(isVisible: Boolean) {
        if (isLoading) {
            return
        }

        binding.tvMinimumAmount.isVisible = isVisible
        binding.icCart.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = if (isVisible) ViewUtils.dpToPx(8) else 0
        }
    }

    fun setCartItemCount(size: Int) {
        setCartItemCount(size.toString())
    }

    fun setCartItemCount(size: String) {
        // Compares before assigning, so the same value does not reset the text.
        if (binding.tvCount.text != size) binding.tvCount.text = size
    }

    fun setTotalAmount(totalAmount: Float) {
        val formattedPrice = PriceFormatter.formatPriceFloat(totalAmount)
        if (binding.tvTotalAmount.text != formattedPrice) binding.tvTotalAmount.text = formattedPrice
    }

    fun setLoading(value: Boolean) {
        setLoadingVisibility(value)
        // The flag is stored after the views are switched; setLoadingVisibility does not read it.
        isLoading = value
    }

    /**
     * Takes a ready-made text instead of an amount, and an empty text hides the row.
     * minimumAmountLeft is not updated here, so the next updateMinimumAmount still compares
     * against its own last value.
     */
    fun setMinimumAmount(string: SpannedString) {
        binding.tvMinimumAmount.text = string
        setMinimumAmountVisibility(string.isNotEmpty())
    }
}

// The bar's views under the names the layout ids give them.
private val CartBarBinding.tvToCart get() = toCart
private val CartBarBinding.icCart get() = cartIcon
private val CartBarBinding.tvCount get() = count
private val CartBarBinding.tvTotalAmount get() = totalAmount
private val CartBarBinding.tvMinimumAmount get() = minimumAmount
