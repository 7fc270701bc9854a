/*
 * Shows a discount's products in a RecyclerView, using one holder class for every row based on the
 * current reward, and rebinds only the quantity-related part of a row when only that part changes.
 * setProducts hands each list to ListAdapter, which diffs it by id and by equality. The diff
 * callback marks quantity or selection-mode changes with a payload, and the payload overload of
 * onBindViewHolder sends those rows to bindDetails instead of a full bind. getItemViewType reads
 * the reward field whenever RecyclerView asks for a type, so the reward stored at that moment
 * decides which holder is created.
 */
package gifts.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.discount.Discount
import app.discount.Product
import app.ui.binding.CounterItemBinding
import app.ui.binding.GiftProductItemBinding
import app.ui.binding.ProductTagBinding
import app.ui.binding.RadioItemBinding

import productviews.BaseProductViewHolder
import productviews.CounterProductViewHolder
import productviews.ProductViewHolder
import productviews.SelectableProductViewHolder
import productviews.TitledProductViewHolder

class ProductListAdapter(
    private val onQuantityChange : (Int, Int) -> Unit,
) : ListAdapter<Product, BaseProductViewHolder>(ProductDiffCallback()) {

    /**
     * Items match by id, so a product keeps its row across submitted lists. Contents are compared
     * with Product's equals, so any difference it detects counts as a change.
     */
    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areContentsTheSame(oldItem : Product, newItem : Product) = oldItem == newItem
        override fun areItemsTheSame(oldItem : Product, newItem : Product) = oldItem.id == newItem.id

        /**
         * Called for matched items whose contents differ. It returns CHANGE_QUANTITY if quantity,
         * isSelectable or isCountable differ, and otherwise the default, which gives no payload
         * and so a full rebind. Example: the same id with quantity going from 1 to 2 yields
         * CHANGE_QUANTITY.
         */
        override fun getChangePayload(oldItem : Product, newItem : Product) = when (
            oldItem.quantity != newItem.quantity || oldItem.isSelectable != newItem.isSelectable || oldItem.isCountable != newItem.isCountable
        ) {
            true -> CHANGE_QUANTITY
            else -> super.getChangePayload(oldItem, newItem)
        }
    }

    override fun onBindViewHolder(holder : BaseProductViewHolder, position : Int) {
        holder.bind(getItem(position))
    }

    /**
     * Only the first payload is checked. An empty list, which asks for a full rebind, or any other
     * payload falls through to super, and that calls the two-argument bind.
     */
    override fun onBindViewHolder(holder : BaseProductViewHolder, position : Int, payloads : MutableList<Any>) {
        when (payloads.firstOrNull() == CHANGE_QUANTITY) {
            true -> holder.bindDetails(getItem(position))
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Every viewType maps to a holder: TYPE_ERROR and unknown values reuse the titled tag layout.
     * Only the counter and radio holders receive onQuantityChange.
     */
    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : BaseProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PLAIN, TYPE_DISH -> TitledProductViewHolder(ProductTagBinding.inflate(layoutInflater, parent, false))
            TYPE_GIFT_MULTIPLY -> CounterProductViewHolder(CounterItemBinding.inflate(layoutInflater, parent, false), onQuantityChange)
            TYPE_GIFT_SIMPLE -> ProductViewHolder(GiftProductItemBinding.inflate(layoutInflater, parent, false))
            TYPE_GIFT_SINGLE -> SelectableProductViewHolder(RadioItemBinding.inflate(layoutInflater, parent, false), onQuantityChange)
            else -> TitledProductViewHolder(ProductTagBinding.inflate(layoutInflater, parent, false))
        }
    }

    /**
     * Starts as ErrorDiscount, so until setReward runs every row gets TYPE_ERROR and the titled
     * layout.
     */
    private var reward: Discount = Discount.ErrorDiscount

    fun setProducts(products: List<Product>) {
        submitList(products)
    }

    /**
     * Only stores the value and calls no notify method. Holders that already exist keep their
     * class until RecyclerView asks for view types again.
     */
    fun setReward(context: Discount) {
        if (reward != context)
            reward = context
    }

    /**
     * Position is ignored, so all rows share the type derived from reward. The when has no else
     * branch, so the compiler requires it to cover every Discount subtype, and a new subtype
     * forces a new branch here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (reward) {
            is Discount.DishDiscount -> TYPE_DISH
            is Discount.PlainDiscount -> TYPE_PLAIN
            is Discount.GiftSingleDiscount -> TYPE_GIFT_SINGLE
            is Discount.GiftSimpleDiscount -> TYPE_GIFT_SIMPLE
            is Discount.GiftMultiplyDiscount -> TYPE_GIFT_MULTIPLY
            Discount.ErrorDiscount -> TYPE_ERROR
        }
    }

    companion object {
        /**
         * Payload marker, compared only by equality in the payload overload of onBindViewHolder.
         */
        private const val CHANGE_QUANTITY = 2333

        /**
         * Public view type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val TYPE_ERROR = -1
        const val TYPE_PLAIN = 1
        const val TYPE_DISH = 2
        const val TYPE_GIFT_MULTIPLY = 3
        const val TYPE_GIFT_SIMPLE = 4
        const val TYPE_GIFT_SINGLE = 5
    }
}
