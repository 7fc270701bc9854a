/*
 * Shows orders as status rows and reports the id of the tapped order. The holder sets its click
 * listener once, at creation. On a tap it passes a position, and the adapter's lambda looks up the
 * order at that position in the current list to get the id. Binding fills the movement text from
 * OrderStatusFormatter and the status title and icon from order.status.
 */
package catalog.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.OrderStatusFormatter
import app.model2.Order
import app.snackbar.ViewUtils
import app.ui.binding.StatusBinding
import ru.obterel.android.R

class OrderAdapter(
    private val onItemClickListener: (Int) -> Unit
) : ListAdapter<Order, OrderAdapter.OrderViewHolder>(
    object : DiffUtil.ItemCallback<Order>() {
        override fun areItemsTheSame(oldItem: Order, newItem: Order) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = getItem(position)
        holder.bind(order)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = ViewUtils.inflateView(
            viewGroup = parent,
            layoutId = R.layout.status,
            attachToRoot = false
        )
        // The order is read from the current list at click time, so the lambda captures no order
        // when the holder is created.
        return OrderViewHolder(view) { position ->
            onItemClickListener.invoke(getItem(position).id)
        }
    }

    class OrderViewHolder(
        private val view: View,
        private val onItemClickListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding = StatusBinding.bind(view)

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener(position)
                }
            }
        }

        private fun bindStatusIcon(status: Order.Status?) {
            // A null status hides the icon and is looked up as id -1. The icon is set only when
            // the formatter returns a resource.
            binding.statusImage.visibility = if (status != null) View.VISIBLE else View.GONE
            OrderStatusFormatter.mapStatusToIconRes(status?.id ?: -1)?.let {
                binding.statusImage.setImageResource(it)
            }
        }

        private fun bindStatusText(statusTitle: String?) {
            binding.statusTitle.apply {
                if (statusTitle != null) {
                    ViewUtils.setVisible(this)
                    this.text = statusTitle
                } else {
                    ViewUtils.setGone(this)
                    // The text is cleared as well as hidden, so a recycled row keeps no old title.
                    this.text = ""
                }
            }
        }

        private fun bindStatus(status: Order.Status?) {
            bindStatusText(status?.title)
            bindStatusIcon(status)
        }

        fun bind(order: Order) {
            binding.statusMovement.text = OrderStatusFormatter
                .buildOrderStatusText(view.context, order)
            bindStatus(order.status)
        }
    }
}
