/*
 * Shows one product card with a name, price, image and a plus/minus counter, and keeps its
 * buttons, click targets and icons in step with the count. Setting count clamps the value, then
 * updateCountViews refreshes the count labels and, while enabled, picks NORMAL or SELECTED. The
 * state setter then runs setupState, which rewires button visibility, click listeners and price
 * gravity. setEnabled(false) overrides that choice with DISABLED. The plus and minus listener
 * properties are only read inside click lambdas, so they can be assigned at any time after
 * construction.
 */
package ru.obterel.android.view.component.design_system

import app.media.ImageLoader
import extensions.gone
import extensions.invisible
import extensions.visible
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import app.resources.AttrIdTable
import app.ui.binding.ProductCardBinding
import ru.obterel.android.R

class GoulashProductModifier(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private enum class ModifierState {
        NORMAL, SELECTED, DISABLED
    }

    private enum class PriceGravity(val value: Int) {
        START(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL)
    }

    private val binding: ProductCardBinding =
        ProductCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Clamps in this order: negatives become 0, with limitedCount anything above 1 becomes 1, then
     * anything above maxCount becomes maxCount. For example, with maxCount 5, a value of 7 becomes
     * 5 and -2 becomes 0. Every assignment, even of an unchanged value, refreshes the views and
     * the state.
     */
    var count: Int = 0
        set(value) {
            field = when {
                value < 0 -> 0
                limitedCount && value > 1 -> 1
                value > maxCount -> maxCount
                else -> value
            }
            updateCountViews()
        }

    /**
     * Mirrors count > 0 and is refreshed in updateCountViews; it starts false because count starts
     * at 0.
     */
    private var hasCount = count > 0
    /**
     * Every assignment runs setupState, even when the value is unchanged, so a count change inside
     * SELECTED still re-checks plus visibility against maxCount. Only the icon refresh is skipped
     * for an unchanged state.
     */
    private var state = ModifierState.NORMAL
        set(value) {
            val oldState = field
            field = value
            setupState(oldState)
        }

    var imageUrl: String? = null
        set(value) {
            // Reloads only when the URL changes, but a null value is always passed on to
            // setupImage as needing an update.
            val needUpdateImage = field != value || value == null
            field = value
            setupImage(needUpdateImage)
        }

    var limitedCount: Boolean = false
        set(value) {
            field = value
            updatePlusIcon()
            // Turning the limit on while items are counted drops the count to 1 through the count
            // setter, which also reruns the state logic.
            if (limitedCount && count > 0) {
                count = 1
            }
        }

    var maxCount: Int = Integer.MAX_VALUE
        set(value) {
            field = value
            // Lowering the limit to or below the current count pulls count down to it; the count
            // setter then refreshes the labels and state.
            if (count >= value) {
                count = value
            }
        }

    var onPlusClickListener: OnClickListener? = null
    var onMinusClickListener: OnClickListener? = null

    var name: String = ""
        set(value) {
            field = value
            binding.nameTextView.text = value
        }

    var price: String = ""
        set(value) {
            field = value
            binding.priceTextView.text = value
            updatePricepadding()
        }

    var withImage: Boolean = true
        set(value) {
            field = value
            updateCountLayout()
        }

    /**
     * Attributes are applied in a fixed order. limitedCount and maxCount come before count so the
     * count clamp uses them. isEnabled comes last so the final state reflects both count and
     * enabled.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, AttrIdTable.goulashProductModifier)

        withImage = typedArray.getBoolean(7, true)
        imageUrl = typedArray.getString(2)
        name = typedArray.getString(5) ?: ""
        price = typedArray.getString(6) ?: ""
        limitedCount = typedArray.getBoolean(3, false)
        maxCount = typedArray.getInt(4, Integer.MAX_VALUE)
        count = typedArray.getInt(1, 0)
        isEnabled = typedArray.getBoolean(0, true)

        // Only the minus button's listener is fixed here; the plus button and the card's own click
        // are rewired by setupState on each state assignment.
        binding.minusBtn.setOnClickListener {
            onMinusClickListener?.onClick(it)
        }

        typedArray.recycle()
    }

    private fun setButtonsVisibility(isPlusVisible: Boolean, isMinusVisible: Boolean) {
        binding.plusBtn.visibility = if (isPlusVisible) VISIBLE else GONE
        binding.minusBtn.visibility = if (isMinusVisible) VISIBLE else GONE
    }

    private fun updatePlusIcon() {
        // The plus icon looks disabled when the view is disabled or when a limited card already
        // holds its single item. It reads isEnabled and state, so it must run after they change.
        if (!isEnabled || limitedCount && state == ModifierState.SELECTED) {
            binding.plusBtn.setImageDrawable(
                AppCompatResources.getDrawable(
                    context, R.drawable.ic_plus_disabled
                )
            )
        } else {
            binding.plusBtn.setImageDrawable(
                AppCompatResources.getDrawable(
                    context, R.drawable.ic_plus
                )
            )
        }
    }

    private fun updateCountViews() {
        hasCount = count > 0
        // With no count, the label outside the photo is made invisible and keeps its space, while
        // the label on the image is removed from layout. A disabled view keeps DISABLED whatever
        // the count.
        if (!hasCount) {
            binding.countWithoutPhotoTextView.invisible()
            binding.countOnImageTextView.gone()
            if (isEnabled) {
                state = ModifierState.NORMAL
            }
        } else {
            binding.countWithoutPhotoTextView.visible()
            binding.countOnImageTextView.visible()

            binding.countOnImageTextView.text = count.toString()
            binding.countWithoutPhotoTextView.text = count.toString()

            if (isEnabled) {
                state = ModifierState.SELECTED
            }
        }
    }

    private fun updateNameMargin() {
        val layoutParams = binding.nameTextView.layoutParams as MarginLayoutParams
        layoutParams.topMargin = when {
            // Cards with an image get a common_6 top margin above the name; cards without one get
            // common_12.
            withImage -> resources.getDimensionPixelSize(R.dimen.common_6)
            else -> resources.getDimensionPixelSize(R.dimen.common_12)
        }
        binding.nameTextView.layoutParams = layoutParams
    }

    private fun updatePricepadding() {
        when {
            // A price of 7 or more characters drops the horizontal padding entirely; a 6-character
            // price still gets common_13 on both sides.
            price.length >= 7 -> {
                binding.priceAndButtonsContainer.setPadding(0, 0, 0, 0)
            }

            else -> {
                val padding = resources.getDimensionPixelSize(R.dimen.common_13)
                binding.priceAndButtonsContainer.setPadding(padding, 0, padding, 0)
            }
        }
    }

    /**
     * Shows imageAndCountContainer when withImage is true and countWithoutPhotoContainer
     * otherwise, after resetting the name margin for that mode.
     */
    private fun updateCountLayout() {
        updateNameMargin()
        binding.countWithoutPhotoContainer.visibility = when {
            withImage -> GONE
            else -> VISIBLE
        }
        binding.imageAndCountContainer.visibility = when {
            withImage -> VISIBLE
            else -> GONE
        }
    }

    private fun setPriceGravity(gravityFlag: PriceGravity) {
        val params = binding.priceTextView.layoutParams as FrameLayout.LayoutParams
        // The price is always centred vertically; only the horizontal part comes from the enum.
        params.gravity = Gravity.CENTER_VERTICAL or gravityFlag.value
        binding.priceTextView.layoutParams = params
    }

    private fun setupImage(needUpdateImage: Boolean) {
        if (needUpdateImage) {
            // In edit mode a fixed drawable is shown instead of loading the URL through
            // ImageLoader.
            if (!isInEditMode) {
                ImageLoader.loadImage(binding.imageView, imageUrl)
            } else {
                binding.imageView.setImageResource(R.drawable.ic_delivery_big)
            }
        }
    }

    private fun setupState(oldState: ModifierState) {
        if (oldState != state) {
            updatePlusIcon()
        }

        when (state) {
            ModifierState.NORMAL -> {
                isActivated = false
                // Minus is hidden. Plus and a tap anywhere on the card call onPlusClickListener,
                // but both are turned off once count has reached maxCount, for example when
                // maxCount is 0.
                setButtonsVisibility(count < maxCount, false)
                binding.plusBtn.setOnClickListener {
                    onPlusClickListener?.onClick(it)
                }
                if (count < maxCount) {
                    setOnClickListener { onPlusClickListener?.onClick(it) }
                } else {
                    setOnClickListener(null)
                }
                setPriceGravity(PriceGravity.START)
            }

            ModifierState.SELECTED -> {
                isActivated = true

                // A limited card holding its one item keeps plus visible with the disabled icon.
                // Both plus and a tap on the card call onMinusClickListener, so a tap removes the
                // item.
                if (limitedCount) {
                    binding.plusBtn.setOnClickListener {
                        onMinusClickListener?.onClick(it)
                    }
                    setButtonsVisibility(true, false)
                    setOnClickListener { onMinusClickListener?.onClick(it) }
                    setPriceGravity(PriceGravity.START)
                } else {
                    // Here only the buttons respond: minus is always shown, plus is hidden once
                    // count reaches maxCount, and the price is centred between them.
                    setOnClickListener(null)
                    binding.plusBtn.setOnClickListener {
                        onPlusClickListener?.onClick(it)
                    }
                    setButtonsVisibility(count < maxCount, true)
                    binding.minusBtn.visible()
                    binding.plusBtn.visibility = if (count >= maxCount) GONE else VISIBLE
                    setPriceGravity(PriceGravity.CENTER)
                }
            }

            ModifierState.DISABLED -> {
                // Plus stays visible with the disabled icon, but click handling on the card and on
                // plus is removed, and minus is hidden. isActivated is left as it was.
                setButtonsVisibility(true, false)

                setOnClickListener(null)
                binding.plusBtn.setOnClickListener(null)

                setPriceGravity(PriceGravity.START)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Recomputes state on every call, so enabling again restores SELECTED or NORMAL from the
        // current count.
        state = when {
            !enabled -> ModifierState.DISABLED
            count > 0 -> ModifierState.SELECTED
            else -> ModifierState.NORMAL
        }
    }
}

// The card's views under the names the layout ids give them.
private val ProductCardBinding.countOnImageTextView get() = countOnImageText
private val ProductCardBinding.countWithoutPhotoTextView get() = countWithoutPhotoText
private val ProductCardBinding.imageView get() = image
private val ProductCardBinding.minusBtn get() = minusButton
private val ProductCardBinding.nameTextView get() = nameText
private val ProductCardBinding.plusBtn get() = plusButton
private val ProductCardBinding.priceTextView get() = priceText
