/*
 * Drives a strip of category tabs in which one position is selected at a time. Changing the
 * selection sends a Boolean payload to the old and new chips only. A click selects the chip and
 * then reports its category id. Each selection also records whether it moved forward or back.
 */
package catalog.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model3.CatalogCategoryAdapterModel
import app.ui.binding.TabItemBinding

class CategoryAdapter(
    val categoryClick: (Int) -> Unit,
) : ListAdapter<CatalogCategoryAdapterModel, CategoryAdapter.CategoryChipViewHolder>(DIFF_CALLBACK) {

    enum class ScrollDirection { PREVIOUS, NEXT }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CatalogCategoryAdapterModel>() {
            override fun areItemsTheSame(oldItem: CatalogCategoryAdapterModel, newItem: CatalogCategoryAdapterModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CatalogCategoryAdapterModel, newItem: CatalogCategoryAdapterModel) =
                oldItem == newItem
        }
    }

    // Changing the selection refreshes the old and the new chip with a selection payload.
    var selectedPosition = 0
        /**
         * Setting the same value does nothing. Moving from 2 to 5 notifies position 2 with false
         * and position 5 with true.
         */
        private set(value) {
            if (field == value) return
            notifyItemChanged(field, false)
            field = value
            notifyItemChanged(value, true)
        }

    var scrollDirection: ScrollDirection = ScrollDirection.NEXT
        private set

    /**
     * Throws when the list is empty or the selected position is past its end.
     */
    val selectedCategoryId: Int
        get() = getItem(selectedPosition).id

    fun selectPosition(position: Int) {
        // Direction is updated even when the position does not change, and an equal position
        // counts as PREVIOUS.
        scrollDirection = if (position > selectedPosition) ScrollDirection.NEXT else ScrollDirection.PREVIOUS
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: CategoryChipViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.updateSelection(position == selectedPosition)
    }

    /**
     * A Boolean payload updates the selection first, but the full bind always runs after it. That
     * full bind sets the title again and takes the selection from selectedPosition.
     */
    override fun onBindViewHolder(holder: CategoryChipViewHolder, position: Int, payloads: MutableList<Any>) {
        val partialUpdate = payloads.getOrNull(0)
        if (payloads.isNotEmpty() && partialUpdate is Boolean) {
            holder.updateSelection(partialUpdate)
        }
        onBindViewHolder(holder, position)
    }

    /**
     * Clicks at NO_POSITION are ignored. Otherwise the selection changes before categoryClick is
     * called, so the callback sees the new selectedPosition.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryChipViewHolder = CategoryChipViewHolder(
        binding = TabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClickEvent = { position ->
            if (position == RecyclerView.NO_POSITION) return@CategoryChipViewHolder
            selectPosition(position)
            categoryClick(getItem(position).id)
        }
    )

    class CategoryChipViewHolder(
        private val binding: TabItemBinding,
        private val onClickEvent: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        // The position is read when the click happens, not when the chip was bound, so it stays
        // correct after items move.
        init { binding.root.setOnClickListener { onClickEvent(bindingAdapterPosition) } }

        fun bind(model: CatalogCategoryAdapterModel) { binding.root.text = model.title }

        fun updateSelection(isSelected: Boolean) {
            binding.root.isSelected = isSelected
        }
    }
}
