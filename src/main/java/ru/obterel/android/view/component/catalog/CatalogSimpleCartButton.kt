package ru.obterel.android.view.component.catalog

import app.ui.binding.CartCounterBinding

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.obterel.android.R

/**
 * A cart button with an icon and a counter label, which takes its count as a ready-made string.
 * setLoading swaps the icon and label for a progress spinner, disables clicks and adds
 * state_loading to the drawable state. The icon and spinner share one color state list and copy
 * the parent's drawable state, so pressed and loading states tint them as well.
 */
class CatalogSimpleCartButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = CartCounterBinding.inflate(LayoutInflater.from(context), this)

    private var loading = false

    init {
        background = createBackground(context)

        val tintList =
            ContextCompat.getColorStateList(context, R.color.catalog_simple_cart_button_background)

        binding.paymentProgress.apply {
            indeterminateTintMode = PorterDuff.Mode.SRC_IN
            indeterminateTintList = tintList
            // The spinner takes its drawable state from this view, so its tint can follow
            // state_loading.
            isDuplicateParentStateEnabled = true
        }

        binding.imgToCart.apply {
            imageTintList = tintList
        }

        isClickable = true
        isFocusable = true

        binding.imgToCart.isDuplicateParentStateEnabled = true
    }

    private fun createBackground(context: Context): Drawable {
        // Uses the view's background tint if one is already set, and otherwise the resource tint,
        // for the rounded shape under the ripple.
        val baseBackground = ShapeAppearanceModel()
            .withCornerSize(resources.getDimension(R.dimen.flex_bucket_button_radius))
            .let(::MaterialShapeDrawable)
            .apply {
                setTintList(
                    backgroundTintList
                        ?: ContextCompat.getColorStateList(context, R.color.catalog_simple_cart_button_background_tint)
                )
            }

        val rippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.pink_700))

        return RippleDrawable(rippleColor, baseBackground, null)
    }

    private fun setLoadingState(loading: Boolean) {
        isClickable = !loading

        isFocusable = !loading

        binding.imgToCart.visibility = if (loading) View.GONE else View.VISIBLE
        binding.tvCount.visibility = if (loading) View.GONE else View.VISIBLE

        binding.paymentProgress.visibility = if (loading) View.VISIBLE else View.GONE

        // Makes onCreateDrawableState run again, so state_loading is added or removed.
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState =
            super.onCreateDrawableState(extraSpace + 1)

        // Adds the custom state only while loading; one slot was reserved for it above.
        if (loading) mergeDrawableStates(drawableState, intArrayOf(R.attr.state_loading))

        return drawableState
    }

    fun setCount(count: String) {
        binding.tvCount.text = count
    }

    fun setLoading(value: Boolean) {
        // Must be assigned before setLoadingState, whose drawable-state refresh reads this field.
        loading = value

        setLoadingState(value)
    }
}

// The counter text view under the name the layout id gives it.
private val CartCounterBinding.tvCount get() = counterText
