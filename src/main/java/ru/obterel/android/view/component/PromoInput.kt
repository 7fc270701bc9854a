/*
 * Wraps a promo-code text field and submit button in a rounded card. Text changes drive the submit
 * button's enabled state and the hint. Layout passes cap the field's width at the button's left
 * edge and show an ellipsis marker once the field reaches that cap, while the foreground tint
 * signals focus or an invalid code. Callers receive the entered text through
 * OnApplyPromoClickListener and can switch the button's loading state.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.graphics.ColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.snackbar.dpToPx
import app.ui.binding.PromoCodeBinding
import kotlin.math.abs
import ru.obterel.android.R

class PromoInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defaultStyleAttr: Int = 0
) : CardView(context, attrs, defaultStyleAttr) {
    
    companion object {
        /**
         * Gap between the edit field's minimum and maximum width.
         */
        private val MIN_EDIT_OFFSET = 16.dpToPx
    }
    
    private val binding = PromoCodeBinding.inflate(LayoutInflater.from(context), this)
    private var applyPromoListener: OnApplyPromoClickListener? = null
    
    init {
        initAppearance()
        setupListeners()
    }
    
    fun interface OnApplyPromoClickListener {
        fun onApplyPromoClick(promoCode: String)
    }
    
    /**
     * SRC_ATOP tints only the drawable's existing pixels, keeping its shape.
     */
    private fun makeTintFilter(color: Int): ColorFilter? =
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    
    private fun initAppearance() {
        radius = resources.getDimensionPixelOffset(R.dimen.promo_input_corner_radius).toFloat()
        foreground = ContextCompat.getDrawable(context, R.drawable.checkout_input_row_foreground)
        cardElevation = 0f
    }
    
    private fun setupListeners() {
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val promoEmpty = s.toString().isBlank()
                // The button needs both a non-blank code and an enabled card; setEnabled applies
                // the same rule when the enabled state changes.
                binding.submitButton.isEnabled = !promoEmpty && isEnabled
                binding.hint.visibility = if (promoEmpty) View.VISIBLE else View.GONE
            }
            
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        
        // Any focus change resets the tint as valid, dropping an earlier pink invalid tint, and
        // picks the colour by the new focus state.
        binding.edit.setOnFocusChangeListener { _, _ ->
            updateForegroundTint(true)
        }
        
        binding.submitButton.setOnClickListener {
            // Sends the raw, untrimmed text; with no listener set the click does nothing.
            applyPromoListener?.onApplyPromoClick(binding.edit.text.toString())
        }
        
        binding.edit.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            val width = abs(right - left)
            // The ellipsis appears only when the field's laid-out width equals exactly the
            // maxWidth set by updateEditWidth, that is when the text has grown to the cap.
            binding.ellipsize.visibility = if (width == binding.edit.maxWidth) View.VISIBLE else
                View.GONE
        }
    }
    
    private fun updateEditWidth() {
        // Both bounds end at the submit button's left edge minus the edit's end margin, and the
        // minimum is MIN_EDIT_OFFSET narrower: with button left 600, margin 24 and an offset of
        // 48, maxWidth is 576 and minWidth 528.
        val minWidth =
            binding.submitButton.left - ((binding.edit.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0) - MIN_EDIT_OFFSET
        binding.edit.minWidth = minWidth
        val maxWidth =
            binding.submitButton.left - ((binding.edit.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        binding.edit.maxWidth = maxWidth
    }
    
    val isEditFocused: Boolean
        get() = binding.edit.isFocused
    
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputes only when this view's bounds changed, since the bounds depend on the button's
        // position after layout.
        if (changed) {
            updateEditWidth()
        }
    }
    
    fun updateForegroundTint(promoValid: Boolean) {
        val foreground = this.foreground
        
        if (promoValid) {
            if (foreground != null) {
                // Focused valid input gets dark_charcoal and unfocused valid input green_gray,
                // while invalid input gets pink_400 regardless of focus; a null foreground skips
                // tinting.
                foreground.colorFilter = if (isEditFocused) {
                    makeTintFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.dark_charcoal,
                            null
                        )
                    )
                } else {
                    makeTintFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.green_gray,
                            null
                        )
                    )
                }
            }
        } else {
            foreground?.colorFilter = makeTintFilter(
                ResourcesCompat.getColor(resources, R.color.pink_400, null)
            )
        }
    }
    
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.edit.isEnabled = enabled
        binding.submitButton.isEnabled = enabled && !binding.edit.text.isNullOrBlank()
        // The card background follows the enabled state, pale_green when enabled and
        // light_pale_green otherwise.
        val color = ContextCompat.getColor(
            context,
            if (enabled) R.color.pale_green else R.color.light_pale_green
        )
        setCardBackgroundColor(color)
    }
    
    fun setLoading(value: Boolean) {
        binding.submitButton.setLoading(value)
    }
    
    fun setOnApplyPromoClickListener(listener: OnApplyPromoClickListener) {
        applyPromoListener = listener
    }
}

// The binding's views under the names the layout ids give them.
private val PromoCodeBinding.edit get() = promoEdit
private val PromoCodeBinding.ellipsize get() = icon
private val PromoCodeBinding.hint get() = hintView
