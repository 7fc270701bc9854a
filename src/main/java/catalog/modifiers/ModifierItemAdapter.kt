/*
 * Shows one group's modifiers in a grid and turns plus and minus taps into ModifierEvents for
 * onEvent. updateGroup is the only way data enters: it stores the group, its visual type and
 * whether it allows several items, then diffs the modifier list and dispatches the changes.
 * Binding reads those stored fields, so updateGroup must run before the first bind. The adapter
 * never changes quantities itself; new selections arrive through the next updateGroup.
 */
package catalog.modifiers

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.CatalogItemModel.Modifier
import app.media.PriceFormatter
import app.model2.CatalogItem.VisualType
import app.fenromex.ComplimentFenroMex
import app.fenromex.modifiers
import app.ui.binding.ProductModifierBinding
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter

class ModifierItemAdapter(
    private val isMutableItem: Boolean,
    private val onEvent: (CartItemPresenter.ModifierEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var fenroMex: ComplimentFenroMex
    private var multipleChoice = false

    private lateinit var visualType: VisualType

    private var items = emptyList<Modifier>()

    fun updateGroup(fenroMex: ComplimentFenroMex): Boolean {
        this.fenroMex = fenroMex
        val diffCallback = ModifierItemDiffCallback(fenroMex.modifiers, items)
        items = fenroMex.modifiers
        // True only for the two MULTIPLE_ITEM operation types; any other type limits each row's
        // count.
        multipleChoice = fenroMex.operationType == ComplimentFenroMex.ComplimentOperationType.MULTIPLE_ITEM_SINGLE_CHOICE || fenroMex.operationType == ComplimentFenroMex.ComplimentOperationType.MULTIPLE_ITEM_MULTIPLE_CHOICE
        this.visualType = fenroMex.visualType
        val changed = diffCallback
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        // Group, visual type and multipleChoice are all assigned before dispatch, so rows rebound
        // by it use the new values.
        diffResult.dispatchUpdatesTo(this)
        Log.d("MyTag", fenroMex.visualType.toString())
        return changed.isChanged
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val modifier = items[position]
        (holder as ModifierItemViewHolder).bind(modifier)
    }

    /**
     * Payloads are ignored; every partial update becomes a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ProductModifierBinding = ProductModifierBinding.inflate(layoutInflater, parent, false)
        return ModifierItemViewHolder(binding)
    }

    class ModifierItemDiffCallback(
        private val newList: List<Modifier>,
        private val oldList: List<Modifier>
    ) :
        DiffUtil.Callback() {

        private var changed = newList.map { it.id to it.javaClass } != oldList.map { it.id to it.javaClass }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // A change in selection or quantity marks a row's contents as different, which makes
            // the diff rebind that row.
            val same = oldItem.id == newItem.id &&
                oldItem.isSelected == newItem.isSelected &&
                oldItem.quantity == newItem.quantity
            if (!same) changed = true
            return same
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            val oldClass = oldItem.javaClass
            val newClass = newItem.javaClass
            // Rows are matched by id and runtime class, so a changed id shows as a remove plus an
            // insert.
            return oldItem.id == newItem.id &&
                oldClass == newClass
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Null when both are the same reference, otherwise the old modifier; onBindViewHolder
            // ignores it either way.
            return if (oldItem === newItem) {
                null
            } else {
                oldItem
            }
        }

        val isChanged: Boolean
            get() = changed
    }

    inner class ModifierItemViewHolder(private val binding: ProductModifierBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Modifier) {
            bindModel(item)
        }

        private fun bindModel(model: Modifier) {
            // Price text is empty for zero or negative prices.
            binding.modifier.price = if (model.price > 0) PriceFormatter.formatPriceDouble(model.price) else ""
            // ICON shows the first photo, or null when there is none; SIMPLE hides the image;
            // other types leave whatever image setting this recycled view last had.
            when (visualType) {
                VisualType.ICON -> {
                    binding.modifier.withImage = true
                    binding.modifier.imageUrl = model.photos.getOrNull(0)
                }

                VisualType.SIMPLE -> {
                    binding.modifier.withImage = false
                }

                else -> {}
            }
            binding.modifier.count = model.quantity
            // The count is limited when the group allows at most one modifier, for the entry with
            // id 0, or when the group is not multiple-choice: a MULTIPLE_ITEM_MULTIPLE_CHOICE
            // group with maxModifierCount 3 leaves a modifier with id 5 unlimited.
            binding.modifier.limitedCount = (
                (fenroMex.maxModifierCount == 1)
                    || (model.id == 0)
                    || !multipleChoice
            )
            binding.modifier.setEnabled(isMutableItem)
            binding.modifier.name = model.title
            // Listeners are set on each bind and capture this model, so a recycled view reports
            // the modifier it currently shows; events carry id, groupId and ADD or REMOVE.
            binding.modifier.onPlusClickListener = android.view.View.OnClickListener {
                onEvent(
                    CartItemPresenter.ModifierEvent(
                        model.id,
                        model.groupId,
                        CartItemPresenter.ModifierEvent.ModifierEventAction.ADD
                    )
                )
            }
            binding.modifier.onMinusClickListener = android.view.View.OnClickListener {
                onEvent(
                    CartItemPresenter.ModifierEvent(
                        model.id,
                        model.groupId,
                        CartItemPresenter.ModifierEvent.ModifierEventAction.REMOVE
                    )
                )
            }
        }
    }
}
