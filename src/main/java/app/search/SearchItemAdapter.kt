/*
 * Shows a list of plain strings in a RecyclerView, one removable row per string. The adapter
 * inflates a RemovableItemBinding for each new holder and passes both callbacks in. bind then
 * attaches them to the row's remove control and to the whole row, each reporting the string shown.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RemovableItemBinding

class SearchItemAdapter(
    private val removeItem: (String) -> Unit,
    private val onItemClick: (String) -> Unit
): ListAdapter<String, SearchItemAdapter.SearchItemViewHolder>(object: DiffUtil.ItemCallback<String>() {
    /**
     * Identity and content are both plain string equality, so an edited string is diffed as one
     * removal plus one insertion rather than a change in place.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

}) {
    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        val binding = RemovableItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchItemViewHolder(binding, removeItem, onItemClick)
    }

    class SearchItemViewHolder(
        private val binding: RemovableItemBinding,
        private val removeItem: (String) -> Unit,
        private val onItemClick: (String) -> Unit,
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.title.text = item
            // Listeners are set again on every bind because holders are recycled. Capturing item
            // here makes a tap report the string now shown, not one from an earlier position.
            binding.removeItem.setOnClickListener {
                removeItem(item)
            }
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
