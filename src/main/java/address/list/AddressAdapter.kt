/*
 * Shows a list of Address values in a RecyclerView, one inflated AddressRowBinding per row, and
 * passes a tapped row's Address to the onClick callback given to the constructor. Each submitted
 * list is diffed by ListAdapter: rows are matched by id and rebound only when the old and new
 * items are not equal.
 */
package address.list

import app.ui.binding.AddressRowBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model2.Address
import ru.obterel.android.R

class AddressAdapter(
        private val onClick: (Address) -> Unit
) : ListAdapter<Address, AddressAdapter.AddressViewHolder>(object : DiffUtil.ItemCallback<Address>() {
    override fun areContentsTheSame(oldItem: Address, newItem: Address) = oldItem == newItem

    /**
     * Matching by id lets an edited address keep its row, and areContentsTheSame then decides
     * whether it is rebound.
     */
    override fun areItemsTheSame(oldItem: Address, newItem: Address) = oldItem.id == newItem.id
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding = AddressRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Binds the row at the position again, so a row swiped away but not deleted comes back
    fun selectPosition(position: Int) {
        notifyItemChanged(position)
    }

    inner class AddressViewHolder(private val binding: AddressRowBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the holder has no valid position, for
                // example during removal, so such taps are ignored.
                if (position != RecyclerView.NO_POSITION) this@AddressAdapter.onClick(getItem(position))
            }
        }

        fun bind(model: Address) {
            with(binding) {
                street.text = model.shortAddress
                // Private addresses show a fixed string resource in place of detailsLine.
                if (model.isPrivate) {
                    apartment.text = root.context.getString(R.string.add_to_contains)
                } else {
                    apartment.text = model.detailsLine
                }
            }
        }

    }
}
