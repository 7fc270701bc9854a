/*
 * Lists rated products as cards with an image, a title, an optional price and a rating bar, and
 * forwards rating changes made by the user to the constructor's callback. Rows are diffed by id
 * for identity and by equality for contents, and every holder shares the single callback passed
 * in.
 */
package app.checkout.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import app.media.PriceFormatter
import app.rating.RatingOrderScoreModel
import app.snackbar.setGone
import app.ui.binding.ProductCardBinding2
import kotlin.Function2

internal class ComponentsAdapter(
        private val onRatingChangeListener: Function2<Float, Int, Unit>
) : ListAdapter<RatingOrderScoreModel, ComponentsAdapter.RatingViewHolder>(object : DiffUtil.ItemCallback<RatingOrderScoreModel>() {

    override fun areContentsTheSame(
        oldItem: RatingOrderScoreModel,
        newItem: RatingOrderScoreModel
    ) = oldItem == newItem

    /**
     * Identity is the id alone, so a row whose rating changes but whose id stays the same is
     * updated in place rather than replaced.
     */
    override fun areItemsTheSame(
        oldItem: RatingOrderScoreModel,
        newItem: RatingOrderScoreModel
    ) = oldItem.id == newItem.id

}) {

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // Shows the given components in place of the current ones
    fun setItems(items: List<RatingOrderScoreModel>) {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        val binding: ProductCardBinding2 = ProductCardBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return RatingViewHolder(binding, onRatingChangeListener)
    }

    class RatingViewHolder(
            private val binding: ProductCardBinding2,
            private val onRatingChangeListener: Function2<Float, Int, Unit>
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RatingOrderScoreModel) {
            ImageLoader.loadImage(binding.productImage, item.url)
            binding.productTitle.text = item.title

            // A null productPrice hides the price view; otherwise the value is formatted by
            // PriceFormatter.formatPriceDouble.
            item.productPrice?.let {
                binding.productPrice.text = PriceFormatter.formatPriceDouble(it)
                binding.productPrice.visibility = View.VISIBLE
            } ?: binding.productPrice.setGone()

            binding.productRating.rating = item.rating

            // Replaced on each bind; the fromUser check drops programmatic changes, such as the
            // rating set just above, so only a user's touch reaches the callback.
            binding.productRating.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->

                if (fromUser) {
                    onRatingChangeListener.invoke(rating, bindingAdapterPosition)
                }

            }
        }

    }

}
