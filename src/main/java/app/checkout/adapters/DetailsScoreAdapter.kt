/*
 * Shows order score details as a RecyclerView list of checkboxes and reports each toggle to the
 * constructor's callback as the new checked state plus the item id. Each view holder gets that
 * same callback when it is created, then ties it to whatever item it currently displays.
 */
package app.checkout.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model2.Order
import app.ui.binding.CheckBoxItemBinding
import kotlin.Function2

internal class DetailsScoreAdapter(
        private val checkedChangeState: Function2<Boolean, Int, Unit>
) :
        ListAdapter<Order.OrderScoreDetail, DetailsScoreAdapter.CheckboxViewHolder>(object : DiffUtil.ItemCallback<Order.OrderScoreDetail>() {

            /**
             * An item with the same id that is not == to the old one counts as the same row with
             * new contents, so it is rebound in place instead of being removed and inserted.
             */
            override fun areContentsTheSame(
                oldItem: Order.OrderScoreDetail,
                newItem: Order.OrderScoreDetail
            ) = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: Order.OrderScoreDetail,
                newItem: Order.OrderScoreDetail
            ) = oldItem.id == newItem.id


        }) {

    override fun onBindViewHolder(holder: CheckboxViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CheckboxViewHolder {
        val binding = CheckBoxItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return CheckboxViewHolder(binding, checkedChangeState)
    }

    class CheckboxViewHolder(
            private val binding: CheckBoxItemBinding,
            private val onCheckedChangeListener: Function2<Boolean, Int, Unit>
    ) : RecyclerView.ViewHolder(
            binding.root
    ) {

        fun bind(item: Order.OrderScoreDetail) {

            binding.checkbox.setText(item.title)
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.setChecked(item.score)
            // Replaced on every bind so the reported id is that of the item now shown, even after
            // the holder has been recycled.
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                onCheckedChangeListener.invoke(isChecked, item.id)
            }

        }

    }
}
