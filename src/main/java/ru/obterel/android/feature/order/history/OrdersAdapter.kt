/*
 * Renders a list of orders as cards showing date, price, status tag, order code with gained
 * bonuses, a row of product thumbnails and two rating bars. ListAdapter diffs submitted lists with
 * DIFF_CALLBACK, and each card is filled by OrderViewHolder.bind. Card, rating and repeat taps
 * reach the caller as OrderClickEvent values through the single onItemClick callback. markFinished
 * sends a "finished" payload that triggers a partial rebind, which only hides the active rating
 * bar.
 */
package ru.obterel.android.feature.order.history

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui.binding.OrderItemBinding2
import app.media.DateFormatter
import app.media.PriceFormatter
import kotlin.math.roundToInt
import app.model2.Order
import ru.obterel.android.R
import app.snackbar.dpToPx

/**
 * The thumbnail size is computed once per created holder from screenWidth, so every thumbnail and
 * the counter cell in a card share one square size.
 */
class OrdersAdapter(
    private val screenWidth: Int,
    private val onItemClick: (OrderClickEvent) -> Unit
) :
    ListAdapter<Order, OrdersAdapter.OrderViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Used as the corner radius of each thumbnail's rounded shape.
         */
        private val spacing: Float = 16.dpToPx.toFloat()
        /**
         * Used as the end margin after each photo thumbnail; the "+N" counter cell gets no margin.
         */
        private val smallSpacing: Int = 8.dpToPx
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Order> =
            object : DiffUtil.ItemCallback<Order>() {
                // Equal ids mark the same order, so an updated order is rebound in place rather
                // than removed and re-inserted.
                override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
                    return oldItem.id == newItem.id
                }

                // Relies on Order's equals; any difference it detects causes a full rebind of that
                // row.
                override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
                    return oldItem == newItem
                }
            }
    }

    // Redraws the order at the given position, e.g. after it was rated
    fun updateItem(position: Int) {
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): OrderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = OrderItemBinding2.inflate(inflater, parent, false)
        // For example, screenWidth 384 gives (384 - 64) / 5 = 64, which is then passed through
        // dpToPx to get the side length.
        val widthPx = ((screenWidth - 64f) / 5).roundToInt()
        val itemWidth = widthPx.dpToPx

        return OrderViewHolder(binding, itemWidth, onItemClick)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = getItem(position)
        holder.bind(order)
    }

    /**
     * Partial rebind path: ListAdapter's diffing and notifyItemChanged without a payload arrive
     * here with an empty list and fall through to the full bind via super.
     */
    override fun onBindViewHolder(
        holder: OrderViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Only the newest payload is checked; any value other than "finished" leaves the row
            // untouched, with no full rebind.
            when (payloads.last()) {
                "finished" -> holder.setRatingVisible(false)
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Hides the active rating bar without rebinding the rest of the card; the index must be the
     * row's current adapter position.
     */
    fun markFinished(orderIndexInList: Int) {
        notifyItemChanged(orderIndexInList, "finished")
    }

    class OrderViewHolder(
        private val binding: OrderItemBinding2,
        private val itemWidth: Int,
        private val onItemClick: (OrderClickEvent) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private fun addPhoto(photoUrl: String, index: Int) {
            val productImage = createPhotoView(photoUrl)
            binding.containerOrderItems.addView(productImage, index)
        }

        /**
         * Slot 4 (the fifth) becomes the counter instead of a photo, and photoUrl is ignored
         * there.
         */
        private fun addPhotoOrCounter(photoUrl: String, index: Int, hiddenItemsCount: Int) {
            if (index == 4) {
                val counterView = createCounterView(hiddenItemsCount)
                binding.containerOrderItems.addView(counterView, index)
            } else {
                addPhoto(photoUrl, index)
            }
        }

        private fun createCounterView(hiddenItemsCount: Int): TextView {
            val counterView = TextView(binding.root.context)
            counterView.layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
            // With seven products, hiddenItemsCount is 3 and this shows "+3".
            counterView.text = String.format("+%d", hiddenItemsCount)
            counterView.gravity = Gravity.CENTER
            counterView.textSize = 18.toFloat()
            counterView.includeFontPadding = false
            counterView.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.counter_photo_bg)
            return counterView
        }

        private fun createPhotoView(photoUrl: String): ShapeableImageView {
            val productImage = ShapeableImageView(binding.root.context)

            val params = LinearLayout.LayoutParams(itemWidth, itemWidth)
            params.marginEnd = smallSpacing
            productImage.layoutParams = params

            productImage.shapeAppearanceModel =
                ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, spacing)
                    .build()

            // The same placeholder drawable is shown while loading and when loading fails,
            // including for an empty URL.
            Glide.with(binding.root.context)
                .load(photoUrl)
                .transform(CenterCrop())
                .placeholder(R.drawable.ic_bad_photo)
                .error(R.drawable.ic_bad_photo)
                .into(productImage)

            return productImage
        }

        private fun buildBonusText(orderCode: String, bonusesGained: Float?): String {
            val ctx = binding.root.context
            val sb = StringBuilder()
            sb.append(ctx.getString(R.string.order_without_number, orderCode))

            // Null, zero and negative bonuses leave only the order code text.
            if (bonusesGained != null && bonusesGained > 0) {
                // The rounded value picks the plural form and fills the number, so 12.6 bonuses
                // reads as 13.
                val bonusQty = ctx.resources.getQuantityString(
                    R.plurals.bonus,
                    bonusesGained.roundToInt(), bonusesGained.roundToInt()
                )
                sb.append(" | ").append("+ $bonusQty")
            }
            return sb.toString()
        }

        private fun formatTotal(isCanceled: Boolean, amount: Float, totalAmountClean: Float): String {
            // Cancelled orders show amount, which bindOrder strikes through; other orders show
            // totalAmountClean.
            val total = if (isCanceled) amount else totalAmountClean
            return PriceFormatter.format(total)
        }

        private fun getDeliveryLabel(order: Order): String {
            // Cancellation takes priority over delivery type, and any deliveryType other than
            // "delivery" gets the pickup label.
            return when {
                order.isCancelled -> binding.root.context.getString(R.string.order_status_canceled)
                order.deliveryType == "delivery" -> binding.root.context.getString(R.string.order_status_delivery)
                else -> binding.root.context.getString(R.string.order_status_pickup)
            }
        }

        private fun bindRating(ratingScore: Int?) : Float {
            // The read-only rated bar is hidden when the order has no score, and the returned 0
            // fills its rating.
            binding.ratingOrderRated.visibility = if (ratingScore != null) View.VISIBLE else View.GONE
            return if (ratingScore != null) {
                ratingScore.toFloat()
            } else {
                0.0f
            }
        }

        fun setRatingVisible(isVisible: Boolean) {
            binding.ratingOrderActive.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        private fun bindOrder(order: Order) {
            val formattedOrderDate = DateFormatter.format(
                DateFormatter.DateFormat.DATE_DAY_SHORT_MONTH_YEAR, order.creationDate, order.displayTimeZone)

            binding.tvOrderDate.text = formattedOrderDate
            binding.tvOrderPrice.text = formatTotal(order.isCancelled, order.amount, order.totalAmountClean)
            // Both branches are needed because holders are recycled: without clearing the flag, a
            // cancelled order's strike-through would stay on a later order bound to the same view.
            if (order.isCancelled) {
                binding.tvOrderPrice.paintFlags =
                    binding.tvOrderPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.tvOrderPrice.paintFlags =
                    binding.tvOrderPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            binding.ratingOrderRated.rating = bindRating(order.orderScore?.score)
            binding.tagOrderStatus.text = getDeliveryLabel(order)
            binding.tvOrderNumberAndBonuses.text =
                buildBonusText(
                    order.code,
                    order.bonusesGained
                )
        }

        private fun bindListeners(order: Order) {
            binding.root.setOnClickListener {
                onItemClick(OrderClickEvent.OnItemClick(order.id))
            }
            // fromUser skips rating changes made in code, so only a user's touch emits
            // OnRatingClick with the chosen value.
            if (order.canScore) {
                binding.ratingOrderActive.setOnRatingBarChangeListener { _, ratingValue, fromUser ->
                    if (fromUser)
                        onItemClick(
                            OrderClickEvent.OnRatingClick(
                                ratingValue,
                                order.id
                            )
                        )
                }
            }
            binding.buttonRepeatOrder.setOnClickListener {
                onItemClick(OrderClickEvent.OnRepeatClick(order.id))
            }
        }

        // Shows up to five thumbnails; with more than five products the fifth slot is a "+N" counter.
        private fun bindProducts(products: List<Order.Product>) {
            // Clears thumbnails left over from the order this recycled holder showed before.
            binding.containerOrderItems.removeAllViews()
            // With six products this is 2, so four photos plus "+2" account for all six; the value
            // is only used when there are more than five.
            val hiddenItemsCount = products.size - 4
            for ((index, e) in products.withIndex()) {
                if (products.size > 5) {
                    addPhotoOrCounter(e.photo.orEmpty(), index, hiddenItemsCount)
                } else {
                    addPhoto(e.photo.orEmpty(), index)
                }
                // Stops after the fifth slot whether it holds a photo or the counter.
                if (index == 4) break
            }
        }

        fun bind(order: Order) {
            // Products flagged isAdditional == true are left out of the thumbnails; null counts as
            // a regular product.
            bindOrder(order)
            bindProducts(order.products.filter { it.isAdditional != true })
            bindListeners(order)
            setRatingVisible(order.canScore)
        }
    }

    /**
     * Every event carries the order id; OnRatingClick also carries the star value the user chose.
     */
    sealed class OrderClickEvent {
        data class OnItemClick(val orderId: Int) : OrderClickEvent()
        data class OnRatingClick(val ratingValue: Float, val orderId: Int) : OrderClickEvent()
        data class OnRepeatClick(val orderId: Int) : OrderClickEvent()
    }
}
