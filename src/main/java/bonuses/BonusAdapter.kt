/*
 * Shows bonus history entries in a RecyclerView, one row per order, with its number, date and any
 * gained or lost bonus amounts. As a ListAdapter it diffs each submitted list in the background:
 * rows are matched by numberOrder and redrawn only when the models are not equal.
 * onCreateViewHolder inflates a row and sets the gained-bonus text size once. onBindViewHolder
 * hands the item to the holder, whose bind fills every view and hides amounts that are missing or
 * zero.
 */
package bonuses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.HistoryBonusesModel
import extensions.hide
import extensions.setTextSize
import extensions.show
import ru.obterel.android.R
import app.ui.binding.OrderItemBinding

class BonusAdapter :
    ListAdapter<HistoryBonusesModel, BonusAdapter.OrdersViewHolder>(
        object : DiffUtil.ItemCallback<HistoryBonusesModel>() {
            override fun areItemsTheSame(oldItem: HistoryBonusesModel, newItem: HistoryBonusesModel): Boolean {
                // Two entries with the same numberOrder count as one row, so an update to that
                // order animates in place rather than as a remove plus an insert.
                return oldItem.numberOrder == newItem.numberOrder
            }

            override fun areContentsTheSame(oldItem: HistoryBonusesModel, newItem: HistoryBonusesModel): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    override fun onBindViewHolder(holder: OrdersViewHolder, position: Int) {
        val order = getItem(position)
        holder.bind(order)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersViewHolder {
        val binding = OrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // This runs once per inflated row, not per bind, so recycled rows keep the size without
        // setting it again.
        binding.tvGainedBonuses.setTextSize(12)

        return OrdersViewHolder(binding)
    }

    inner class OrdersViewHolder(private val binding: OrderItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The sign comes only from the operation: 25 with GAIN gives "+25", and 25 with LOSS gives
         * "-25".
         */
        private fun formatBonuses(bonuses: Int, bonusOperation: BonusOperation): String {
            return buildString {
                when (bonusOperation) {
                    BonusOperation.LOSS -> append("-")
                    BonusOperation.GAIN -> append("+")
                }

                append(bonuses)
            }
        }

        fun bind(item: HistoryBonusesModel) {
            // The plain let, without a safe call, lets null into the block, so null and 0 both
            // hide the view. Both branches set visibility because a recycled row may still carry
            // the previous item's state.
            item.gainedBonuses?.toInt().let {
                if (it == null || it == 0) {
                    binding.tvGainedBonuses.hide()
                } else {
                    binding.tvGainedBonuses.text = formatBonuses(it, BonusOperation.GAIN)
                    binding.tvGainedBonuses.show()
                }
            }

            // The same rule applies to losses: a value of 40 shows "-40", and null or 0 hides the
            // view.
            item.lossBonuses?.toInt().let {
                if (it == null || it == 0) {
                    binding.tvLossBonuses.hide()
                } else {
                    binding.tvLossBonuses.text = formatBonuses(it, BonusOperation.LOSS)
                    binding.tvLossBonuses.show()
                }
            }

            // The order number is turned into a string and inserted into the localized format
            // resource.
            binding.orderNumber.text = binding.orderNumber.context.getString(R.string.title_number_order, item.numberOrder.toString())
            binding.date.text = item.date
        }
    }

    private enum class BonusOperation {
        GAIN,
        LOSS
    }
}

// The binding's views under the names this adapter gives them.
private val OrderItemBinding.tvGainedBonuses get() = gainedBonuses
private val OrderItemBinding.tvLossBonuses get() = lossBonuses
