/*
 * Quantity stepper with minus and plus buttons around a count label. Clicks do not change the
 * count here: each button reports a proposed value, the current count minus or plus the step, to a
 * CountChangeListener, and the label changes only when setCount is called. Count, maximum and step
 * are saved in a Bundle that wraps the parent's state. Re-enabling the view recomputes which
 * buttons may be pressed.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import app.ui.binding.QuantityStepperBinding
import ru.obterel.android.R

class GoulashItemCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayoutCompat(
    context, attrs
) {
    private val binding =
        QuantityStepperBinding.inflate(LayoutInflater.from(context), this)

    private var listener: CountChangeListener? = null

    /**
     * -1 is used until setMaxQuantity is called, and it is also the fallback when state is
     * restored.
     */
    private var maxQuantity = -1

    /**
     * Amount added or removed per click; it is 0 until setCountStep is called.
     */
    private var countStep = 0

    private var count = 0

    init {
        context.obtainStyledAttributes(
            attrs,
            (R.styleable.GoulashItemCounterView),
            0,
            0
        ).apply {
            if (hasValue(0)) {
                // The enabled state is read from XML only when the attribute is present; otherwise
                // the default stays.
                isEnabled = getBoolean(0, true)
            }

            recycle()
        }
    }

    /**
     * These keys must match the ones read in onRestoreInstanceState. The parent's state is nested
     * under superState.
     */
    override fun onSaveInstanceState(): Parcelable = bundleOf(
        "count" to count,
        "maxQuantity" to maxQuantity,
        "countStep" to countStep,
        "superState" to super.onSaveInstanceState()
    )

    override fun onRestoreInstanceState(state: Parcelable) {
        var restoredState: Parcelable? = state
        state.let {
            // A state that is not a Bundle is passed to the parent unchanged.
            if (it is Bundle) {
                setCount(
                    it.getInt("count", 0)
                )
                setMaxQuantity(it.getInt("maxQuantity", -1))
                setCountStep(it.getInt("countStep", 0))
                restoredState = it.getParcelable("superState")
            }
        }
        super.onRestoreInstanceState(restoredState)
    }

    override fun setEnabled(enabled: Boolean) {
        val isCurrentlyEnabled = isEnabled
        super.setEnabled(enabled)

        binding.count.isEnabled = enabled
        // Only a change from disabled to enabled recomputes the buttons from count and maximum.
        // Any other change applies the new state to both buttons directly.
        if (!isCurrentlyEnabled && enabled) {
            updateButtonStates(count)
        } else {
            binding.btnPlus.isEnabled = enabled
            binding.btnMinus.isEnabled = enabled
        }
    }

    /**
     * Example with maxQuantity 5: count 0 disables minus, and count 3 enables whichever button is
     * currently disabled. Buttons are enabled only while the whole view is enabled.
     */
    private fun updateButtonStates(count: Int) {
        if (count == 0) disableDecrement()
        if (count > 0 && !binding.btnMinus.isEnabled && isEnabled) enableDecrement()
        if (count == maxQuantity) disableIncrement()
        if (count < maxQuantity && !binding.btnPlus.isEnabled && isEnabled) enableIncrement()
    }

    private fun disableDecrement() {
        binding.btnMinus.isEnabled = false
    }

    private fun disableIncrement() {
        binding.btnPlus.isEnabled = false
    }

    private fun enableIncrement() {
        binding.btnPlus.isEnabled = true
    }

    private fun enableDecrement() {
        binding.btnMinus.isEnabled = true
    }

    /**
     * Click handlers are attached only when a non-null listener arrives; passing null clears the
     * listener, so the handlers then call nothing. The handlers read count and countStep at click
     * time: count 4 with step 2 reports 2 to decrement and 6 to increment.
     */
    fun setOnCountChangeListener(listener: CountChangeListener?) {
        if (listener != null) {
            this.listener = listener
            binding.btnMinus.setOnClickListener {
                this.listener?.decrement(this.count - countStep)
            }
            binding.btnPlus.setOnClickListener {
                this.listener?.increment(this.count + countStep)
            }

        } else {
            this.listener = null
        }
    }

    fun setCount(count: Int) {
        setMCount(count)
    }

    fun setCountStep(value: Int) {
        countStep = value
    }

    fun setMaxQuantity(value: Int) {
        maxQuantity = value
    }

    private fun setMCount(count: Int) {
        // Negative counts are ignored and leave both the count and the label unchanged.
        if (count >= 0) {
            this.count = count
            binding.count.text = "$count"
        }
    }

    /**
     * Lets the caller set the button state directly, with no check against the count or the
     * maximum.
     */
    fun setIncrementAvailable(isAvailable: Boolean) {
        if (binding.btnPlus.isEnabled != isAvailable) {
            binding.btnPlus.isEnabled = isAvailable
        }
    }

    fun setDecrementAvailable(isAvailable: Boolean) {
        if (binding.btnMinus.isEnabled != isAvailable) {
            binding.btnMinus.isEnabled = isAvailable
        }
    }

    interface CountChangeListener {
        fun increment(count: Int)
        fun decrement(count: Int)
    }
}
