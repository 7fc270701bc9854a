/*
 * Renders a list of modifier groups, giving each row either a combo card or a regular group with
 * its own nested grid of modifiers. submitItems diffs the new list against the current one.
 * updateErrorState sends a targeted payload that only recolours a group's counter. Regular groups
 * pass their modifiers to a per-holder ModifierItemAdapter that shares isMutableItem and onEvent,
 * so modifier taps go straight to onEvent, while combo taps go to onClick with the whole group.
 */
package catalog.modifiers

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import app.model2.CatalogItem.VisualType
import app.fenromex.FenroMex as BaseFenroMex
import app.fenromex.fenroMexId
import app.fenromex.modifiers
import app.fenromex.title
import app.fenromex.ComplimentFenroMex
import app.snackbar.setGone
import app.snackbar.setVisible
import app.ui.binding.ComboItemBinding
import app.ui.binding.FenroMexBinding
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter

class FenroMexAdapter(
    private val countModifiersInRow: Int,
    private val isMutableItem: Boolean,
    private val onEvent: (CartItemPresenter.ModifierEvent) -> Unit,
    private val onClick: (ComplimentFenroMex) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current list, replaced only by submitItems and read by position in every bind, so it must
     * match what the RecyclerView was last told.
     */
    private var items = emptyList<ComplimentFenroMex>()

    fun updateErrorState(categoryId: Int, errorState: Boolean) {
        // Every row whose fenroMexId equals categoryId gets the payload, so duplicate ids are
        // all notified and an unknown id notifies nothing; the payload makes the payloads overload
        // call applyErrorState instead of a full rebind.
        items.forEachIndexed { index, item: ComplimentFenroMex ->
            if (categoryId == item.fenroMexId) {
                notifyItemChanged(index, CategoryChange(categoryId, ErrorState(errorState)))
            }
        }
    }

    fun submitItems(map: List<ComplimentFenroMex>) {
        // The callback takes the new list first and the old one second, and items still holds the
        // old list here, so it is captured before being replaced.
        val diffCallback = FenroMexDiffCallback(map, items)
        items = map
        // Moves are detected; the diff runs synchronously, and dispatching afterwards lets binds
        // triggered by the updates read the new items.
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal doubles as the view type, so onCreateViewHolder must compare against
        // the same ordinal for COMBO.
        return items[position].visualType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = items[position]
        if (holder is GroupViewHolder) {
            holder.bind(group)
        }
        if (holder is ComboViewHolder) {
            holder.bind(group)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is inspected, so any merged after it are ignored; diff payloads
        // are old group objects, not CategoryChange, so they fall through to a full bind.
        val payload = payloads.firstOrNull()

        // An error-state payload only refreshes the counter of a regular group
        if (payloads.isNotEmpty() && payload is CategoryChange && holder is GroupViewHolder) {
            holder.applyErrorState(items[position], payload.errorState)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // COMBO rows get the combo card; every other visual type shares the regular group layout.
        return if (viewType == VisualType.COMBO.ordinal) {
            val binding = ComboItemBinding.inflate(inflater, parent, false)
            ComboViewHolder(binding)
        } else {
            val binding = FenroMexBinding.inflate(inflater, parent, false)
            GroupViewHolder(binding)
        }
    }

    /**
     * The id is stored but only errorState is read when binding.
     */
    private class CategoryChange(
        private val id: Int,
        val errorState: ErrorState
    )

    class FenroMexDiffCallback(
        private val newList: List<BaseFenroMex>,
        private val oldList: List<BaseFenroMex>
    ) :
        DiffUtil.Callback() {
        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size

        /**
         * Contents are compared with equals, so a group keeping its id and class but differing
         * in its data is reported as changed and submitItems rebinds its row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem == newItem
        }

        /**
         * Identity needs the same id and runtime class, so a group replaced by another subclass
         * with the same id becomes a remove plus an insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            val oldClass = oldItem.javaClass
            val newClass = newItem.javaClass
            return oldItem.fenroMexId == newItem.fenroMexId && oldClass == newClass
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Null when both positions hold the same reference, otherwise the old group itself.
            return if (oldItem === newItem) {
                null
            } else {
                oldItem
            }
        }
    }

    inner class ComboViewHolder(private val binding: ComboItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(fenroMex: ComplimentFenroMex) {
            // Read-only rows get a surface background, no click and primary text colour; mutable
            // rows get a click passing the group to onClick and primary-coloured accents. Both
            // branches set every property so a recycled holder keeps nothing from the other state.
            if (!isMutableItem) {
                binding.selectedComboItemContainer.backgroundTintList =
                    ContextCompat.getColorStateList(binding.root.context, R.color.colorSurface)
                binding.comboItemCard.setOnClickListener(null)
                binding.comboItemCard.isClickable = false
                binding.itemTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorTextPrimary
                    )
                )
                binding.compositionText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorTextPrimary
                    )
                )
            } else {
                binding.comboItemCard.setOnClickListener {
                    onClick(fenroMex)
                }
                binding.comboItemCard.isClickable = true
                binding.itemTitle.setTextColor(
                    ContextCompat.getColorStateList(binding.root.context, R.color.colorPrimary)
                )
                binding.compositionText.setTextColor(
                    ContextCompat.getColorStateList(binding.root.context, R.color.colorPrimary)
                )
                binding.selectedComboItemContainer.backgroundTintList =
                    ContextCompat.getColorStateList(binding.root.context, R.color.colorDivider)
            }

            // Only the first selected modifier is shown; with none selected the card shows the
            // group title as a prompt instead.
            val selected = fenroMex.modifiers.find { it.isSelected }
            binding.selectEmptyItemText.setVisibility(if (selected == null) View.VISIBLE else View.GONE)
            binding.selectedComboItemContainer.setVisibility(if (selected != null) View.VISIBLE else View.GONE)

            if (selected == null) {
                binding.selectEmptyItemText.setText(fenroMex.title)
            } else {
                val url = selected.photos.firstOrNull()
                ImageLoader.loadImage(binding.itemPhoto, url)
                binding.itemTitle.setText(selected.title)
                binding.compositionText.setText(selected.consist)
                binding.compositionText.setVisibility(if (selected.consist.isEmpty()) View.GONE else View.VISIBLE)
            }
        }
    }

    inner class GroupViewHolder(private val binding: FenroMexBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each group holder owns one nested adapter for its whole life; bind only feeds it a new
         * group, so grid and callbacks are set up once in init.
         */
        private val itemAdapter: ModifierItemAdapter

        init {
            binding.nonComboModifiersRecycler.layoutManager =
                GridLayoutManager(binding.root.context, countModifiersInRow)
            itemAdapter =
                ModifierItemAdapter(
                    isMutableItem,
                    onEvent
                )
            binding.nonComboModifiersRecycler.adapter = itemAdapter
        }

        // Sets the counter text color and returns the matching background tint
        private fun colorForCounter(
            isMoreThatMin: Boolean,
            errorState: Boolean
        ): ColorStateList? {
            // Error wins over the minimum check; without error, reaching the minimum gives
            // secondary-container colours, while falling short keeps error-coloured text on an
            // on-surface-variant background.
            return if (errorState) {
                binding.counter.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorError
                    )
                )
                ContextCompat.getColorStateList(
                    binding.counter.context,
                    R.color.colorErrorContainer
                )
            } else if (isMoreThatMin) {
                binding.counter.setTextColor(
                    ContextCompat.getColor(
                        binding.counter.context,
                        R.color.colorOnSecondaryContainer
                    )
                )
                ContextCompat.getColorStateList(
                    binding.root.context,
                    R.color.colorSecondaryContainer
                )
            } else {
                binding.counter.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorError
                    )
                )
                ContextCompat.getColorStateList(
                    binding.root.context,
                    R.color.colorOnSurfaceVariant
                )
            }
        }

        private fun updateCounter(
            model: ComplimentFenroMex,
            errorState: Boolean
        ) {
            var selected = 0
            // Sums quantities of selected modifiers, skipping id 0: selected quantities 1 and 2
            // plus a selected id-0 entry give 3, shown against maxModifierCount 5 as 3 followed by
            // 5.
            model.modifiers.forEach { modifier -> if (modifier.isSelected && modifier.id != 0) selected += modifier.quantity }
            binding.counter.text = "$selected из ${model.maxModifierCount}"
            binding.counter.backgroundTintList =
                colorForCounter(selected >= (model.minModifierCount ?: Int.MIN_VALUE), errorState)
            binding.counter.setVisible()
        }

        fun bind(model: ComplimentFenroMex) {
            binding.groupTitle.setVisible()
            binding.groupTitle.text = model.title
            itemAdapter.updateGroup(model)

            // The counter appears only for mutable items whose group requires at least one
            // modifier; a null minimum counts as 0 and hides it, and binding always resets to the
            // non-error state.
            if ((model.minModifierCount ?: 0) > 0 && isMutableItem) {
                binding.counter.setVisible()
                updateCounter(model, false)
            } else {
                binding.counter.setGone()
            }
        }

        fun applyErrorState(
            fenroMex: ComplimentFenroMex,
            errorState: ErrorState
        ) {
            // Only groups currently showing a counter are recoloured, so groups hidden in bind
            // ignore the error payload.
            if (binding.counter.visibility == View.VISIBLE) {
                updateCounter(fenroMex, errorState.errorState)
            }
            // Clearing the error also rebinds every nested modifier row.
            if (!errorState.errorState) {
                itemAdapter.notifyDataSetChanged()
            }
        }
    }

    class ErrorState(val errorState: Boolean)
}
