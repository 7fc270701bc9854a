package payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.PaymentMethodItem
import app.ui.binding.PaymentOptionItemBinding
import ru.obterel.android.R

/**
 * The rows of the payment method sheet: one radio button per option, with the option's icon when
 * it has one. A tap on a row hands its option to onItemClick; the presenter then flips the
 * selection and names the changed rows, which updateItem redraws.
 */
class PaymentItemsAdapter(
    private val onItemClick: (PaymentMethodItem) -> Unit
) : ListAdapter<PaymentMethodItem, PaymentItemsAdapter.PaymentItemViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_option_item, parent, false)
        return PaymentItemViewHolder(PaymentOptionItemBinding.bind(view)) { position ->
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(getItem(position))
            }
        }
    }

    override fun onBindViewHolder(holder: PaymentItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /** Redraws the row at index, whose selection has changed in place. */
    fun updateItem(index: Int) {
        notifyItemChanged(index)
    }

    class PaymentItemViewHolder(
        private val binding: PaymentOptionItemBinding,
        private val onClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onClick(bindingAdapterPosition) }
            binding.radioButton.setOnClickListener { onClick(bindingAdapterPosition) }
        }

        fun bind(item: PaymentMethodItem) {
            binding.radioButton.text = item.getTitle(binding.root.context)
            binding.radioButton.isChecked = item.isSelected
            if (item.iconRes != 0) {
                binding.paymentIcon.setImageResource(item.iconRes)
                binding.paymentIcon.visibility = android.view.View.VISIBLE
            } else {
                binding.paymentIcon.setImageDrawable(null)
                binding.paymentIcon.visibility = android.view.View.GONE
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<PaymentMethodItem>() {
            override fun areItemsTheSame(oldItem: PaymentMethodItem, newItem: PaymentMethodItem): Boolean =
                oldItem === newItem

            override fun areContentsTheSame(oldItem: PaymentMethodItem, newItem: PaymentMethodItem): Boolean =
                oldItem == newItem
        }
    }
}
