/*
 * Renders subcategory chips, using the activated state to mark the selected one, and reports taps
 * as a category id plus a subcategory id. The adapter keeps no selection of its own: a tap only
 * calls the listener. The highlight changes only when a new list with updated isSelected flags is
 * submitted. The diff then sends PAYLOAD_CHIPS_CHANGED for each chip whose selection flipped, and
 * the payload path applies the new activated state.
 */
package catalog.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model3.CatalogSubcategoryAdapterModel
import app.ui.chip.StyledChip

class ChipAdapter(
    private val onChipClickListener: (Int, Int?) -> Unit,
) : ListAdapter<CatalogSubcategoryAdapterModel, ChipAdapter.ChipViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: ChipViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The selection from the payload is applied first. The base implementation then still
        // rebinds through the two-argument overload.
        if (payloads.isNotEmpty()  && payloads.last() == PAYLOAD_CHIPS_CHANGED) {
            holder.setChecked(getItem(position).isSelected)
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        // Chips are built in code rather than inflated. isCheckable is off because selection is
        // shown through isActivated, not through the chip's checked state.
        val chip = StyledChip(parent.context).apply {
            isCheckable = false
        }
        return ChipViewHolder(chip, onChipClickListener)
    }

    inner class ChipViewHolder(
        private val chip: StyledChip,
        private val onChipClickListener: (Int, Int?) -> Unit
    ) : RecyclerView.ViewHolder(chip) {

        fun bind(item: CatalogSubcategoryAdapterModel) {
            chip.text = item.title
            setChecked(item.isSelected)
            // An active chip is deselected by passing no subcategory id
            chip.setOnClickListener {
                // Example: tapping an inactive chip with categoryId 3 and id 7 reports (3, 7).
                // Tapping it while it is activated reports (3, null).
                if (!chip.isActivated) {
                    onChipClickListener.invoke(item.categoryId, item.id)
                } else {
                    onChipClickListener.invoke(item.categoryId, null)
                }
            }
        }

        fun setChecked(value: Boolean) {
            chip.isActivated = value
        }
    }

    companion object {
        // Payload telling the holder to update only the selection state
        private const val PAYLOAD_CHIPS_CHANGED = 11

        private val diffCallback = object : DiffUtil.ItemCallback<CatalogSubcategoryAdapterModel>() {

            override fun areItemsTheSame(
                oldItem: CatalogSubcategoryAdapterModel,
                newItem: CatalogSubcategoryAdapterModel
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: CatalogSubcategoryAdapterModel,
                newItem: CatalogSubcategoryAdapterModel
            ): Boolean {
                return oldItem == newItem
            }

            // A payload is returned only when the selection flips. Any other difference returns
            // the default.
            override fun getChangePayload(
                oldItem: CatalogSubcategoryAdapterModel,
                newItem: CatalogSubcategoryAdapterModel
            ): Any? = if (oldItem.isSelected != newItem.isSelected) PAYLOAD_CHIPS_CHANGED else
                super.getChangePayload(oldItem, newItem)
        }
    }
}
