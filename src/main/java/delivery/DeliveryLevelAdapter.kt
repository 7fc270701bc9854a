/*
 * Shows each DeliveryCondition of a submitted list as a row with a price text and a from-amount
 * text. submitList runs DiffCallback over the old and new lists, onCreateViewHolder inflates a
 * DeliveryPriceBinding row, and onBindViewHolder passes the item to LevelViewHolder.bind, which
 * fills the texts according to the subtype.
 */
package delivery

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DeliveryPriceBinding
import app.media.PriceFormatter

class DeliveryLevelAdapter :
    ListAdapter<DeliveryCondition, DeliveryLevelAdapter.LevelViewHolder>(DiffCallback()) {

    class LevelViewHolder(
        private val binding: DeliveryPriceBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(level: DeliveryCondition) {
            // Typefaces are reset first because holders are reused and bindFreeText sets them
            // bold; without the reset, a recycled row would stay bold.
            binding.tvDeliveryPrice.typeface = Typeface.DEFAULT
            binding.tvSumFrom.typeface = Typeface.DEFAULT
            when (level) {
                is DeliveryCondition.FreeMinimal -> bindMinAmount(level.minAmount)
                DeliveryCondition.FreeNoMinimal -> {}
                is DeliveryCondition.PaidDefault -> bindPriceText(level.deliveryPrice, level.sumOrderFrom)
                is DeliveryCondition.PaidLastDefault -> bindPriceText(level.deliveryPrice, level.sumOrderFrom)
                is DeliveryCondition.PaidMinimal -> bindMinAmount(level.minAmount)
                is DeliveryCondition.PaidPreFree -> bindPriceText(level.deliveryPrice, level.sumOrderFrom)
                is DeliveryCondition.PaidLastFree -> bindFreeText(level.sumOrderFrom)
                is DeliveryCondition.PaidSingle -> bindPriceText(level.deliveryPrice, 0f)
            }
        }

        private fun bindPriceText(deliveryPrice: Float, sumFrom: Float) {
            binding.tvDeliveryPrice.text = "Доставка ${PriceFormatter.format(deliveryPrice)}"
            binding.tvSumFrom.text = "от ${PriceFormatter.format(sumFrom)}"
        }

        private fun bindMinAmount(minAmount: Float) {
            binding.tvDeliveryPrice.text = "Минимальный заказ"
            binding.tvSumFrom.text = PriceFormatter.format(minAmount)
        }

        /**
         * Only PaidLastFree reaches this: the row shows delivery at price 0 from sumFrom, with
         * both texts bold.
         */
        private fun bindFreeText(sumFrom: Float) {
            binding.tvDeliveryPrice.typeface = Typeface.DEFAULT_BOLD
            binding.tvSumFrom.typeface = Typeface.DEFAULT_BOLD
            bindPriceText(0f, sumFrom)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<DeliveryCondition>() {

        override fun areItemsTheSame(
            oldItem: DeliveryCondition,
            newItem: DeliveryCondition
        ): Boolean {
            // Rows count as the same item only when the conditions are equal, so any changed field
            // counts as a different item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DeliveryCondition,
            newItem: DeliveryCondition
        ): Boolean {
            // Contents are compared by hash code alone.
            return oldItem.hashCode() == newItem.hashCode()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return LevelViewHolder(
            DeliveryPriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val condition = getItem(position)
        holder.bind(condition)
    }

}
