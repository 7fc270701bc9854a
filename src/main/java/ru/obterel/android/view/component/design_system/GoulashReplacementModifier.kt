/*
 * Horizontal segmented picker: each Variant is inflated into a title-and-price row, and the row
 * that is checked is marked only by isActivated. setVariants rebuilds every row and resets the
 * selection. Clicks, setCheckable and setVariants all go through setNewCheckable, which keeps
 * checkedIndex and the activated child in step and notifies the listener. The enabled state is
 * pushed down to each row.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import app.ui.binding.PriceTitleBinding
import extensions.hide
import ru.obterel.android.R

class GoulashReplacementModifier@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayoutCompat(context, attrs) {

    private enum class VariantPosition {
        START, CENTER, END, SINGLE
    }

    interface VariantCheckedListener {
        fun onVariantChecked(
            variantIndex: Int,
            variantId: Int
        )
    }

    data class Variant(
        val id: Int,
        val title: String,
        val price: String?
    )

    private var variants: List<Variant> = emptyList()
    /**
     * Only setNewCheckable gives this a non-null value, and that value is within 0 until
     * childCount at the moment it is set.
     */
    private var checkedIndex: Int? = null
    private var checkedListener: VariantCheckedListener? = null

    init {
        this.initStyle()
        // Runs with the empty list, so the view starts with no children and no selection.
        this.setVariants(variants)
    }

    fun setVariants(
        listItems: List<Variant>,
        checkedVariantIndex: Int? = null,
    ) {
        variants = listItems
        removeAllViews()
        // Cleared before the new rows are added so that setNewCheckable sees no previous
        // selection. It therefore fires the listener whenever checkedVariantIndex is valid for the
        // new rows.
        checkedIndex = null

        addVariantViews()
        setNewCheckable(checkedVariantIndex)

        // Assigning through the overridden setter copies the current enabled state onto the rows
        // that were just added.
        this.isEnabled = this.isEnabled
    }

    fun setCheckable(checkedIndex: Int) {
        this.setNewCheckable(checkedIndex)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach { it.isEnabled = enabled }
    }

    fun setOnChangeCheckedListener(listener: VariantCheckedListener?){
        this.checkedListener = listener
    }

    private fun initStyle() {
        val defaultPadding = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        setBackgroundResource(R.drawable.bg_replacement_modifier_shape)
        orientation = HORIZONTAL
    }

    private fun addVariantViews() {
        variants.forEachIndexed { index, variant ->
            val variantPosition = resolvePosition(index, variants.size)

            addView(
                createVariantView(variant, variantPosition, index)
            )
        }
    }

    private fun createVariantView(
        variant: Variant,
        position: VariantPosition,
        index: Int
    ): View {
        // Inflating against this parent without attaching gives the root
        // LinearLayoutCompat.LayoutParams, which is the type applyMargins casts to.
        val viewBinding = PriceTitleBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

        viewBinding.titleView.text = variant.title

        if (variant.price != null) {
            viewBinding.price.text = variant.price
        } else {
            viewBinding.price.hide()
        }

        // The tag holds the variant id that setNewCheckable reports to the listener.
        viewBinding.root.tag = variant.id
        viewBinding.root.isActivated = false

        applyMargins(viewBinding.root, position)

        viewBinding.root.setOnClickListener { onItemClick(index, it) }

        return viewBinding.root
    }

    private fun resolvePosition(index: Int, countItems: Int): VariantPosition {
        // For example, three items at indices 0, 1 and 2 map to START, CENTER and END. A lone item
        // is SINGLE and gets no margins.
        return if (countItems == 1) return VariantPosition.SINGLE
        else if (index == 0) VariantPosition.START
        else if (index == countItems - 1) VariantPosition.END
        else VariantPosition.CENTER
    }

    private fun applyMargins(itemView: ViewGroup, position: VariantPosition) {
        // Each inner side gets half the spacing, so neighbours end up a full variant_spacing
        // apart. With 8 px, that is 4 px per side.
        val defaultPadding =
            itemView.resources.getDimensionPixelSize(R.dimen.variant_spacing) / 2
        val margin = itemView.layoutParams as LinearLayoutCompat.LayoutParams

        when (position) {
            VariantPosition.START -> margin.setMargins(0, 0, defaultPadding, 0)
            VariantPosition.END -> margin.setMargins(defaultPadding, 0, 0, 0)
            VariantPosition.CENTER -> margin.setMargins(
                defaultPadding,
                0,
                defaultPadding,
                0
            )
            else -> {
            }
        }

        itemView.layoutParams = margin
    }

    private fun onItemClick(index: Int, view: View) {
        this.setNewCheckable(index)
    }

    /**
     * Moves the activated state to a valid index or clears it. With 3 children, 2 is kept, while
     * 3, -1 and null all become null. The listener fires only when the selection changes to a
     * non-null index, so re-clicking the checked row or clearing the selection sends nothing. The
     * id falls back to -1 when the tag is not an Int.
     */
    private fun setNewCheckable(newCheckedIndex: Int?) {
        val currentIndex = this.checkedIndex

        // An index outside the current children clears the selection
        val checkedIndexValid = (newCheckedIndex ?: Int.MAX_VALUE ) < this.childCount
                && (newCheckedIndex ?: -1) >= 0

        val newCheckedIndexOrNull =  if (checkedIndexValid) {
            newCheckedIndex
        } else {
            null
        }

        checkedIndex = newCheckedIndexOrNull

        if (currentIndex != newCheckedIndexOrNull) {

            if (currentIndex != null) {
                this.children.elementAtOrNull(currentIndex)?.isActivated = false
            }

            val view = checkedIndex?.let {
                this.children.elementAtOrNull(it)?.apply { this.isActivated = true }
            }

            if (checkedIndex != null) {
                val variantId = view?.tag as? Int
                checkedListener?.onVariantChecked(
                    checkedIndex ?: -1,
                    variantId ?: -1
                )
            }
        }
    }
}

// The price text view under the name the layout id gives it.
private val PriceTitleBinding.price get() = priceView
