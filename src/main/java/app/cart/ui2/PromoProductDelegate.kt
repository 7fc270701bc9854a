/*
 * Renders PromoEventModel.Product rows in the product_item layout: a accepts only positions
 * holding such a product, c creates the holder, and b fills in the product's name and photo.
 */
package app.cart.ui2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.catalog2.PromoEventModel
import app.media.ImageLoader
import app.snackbar.inflateView
import app.ui.binding.ProductItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class PromoProductDelegate : AdapterDelegate<List<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PromoProductViewHolder(parent.inflateView(R.layout.product_item))
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is PromoEventModel.Product
    /**
     * Payloads are ignored and each call rebinds the name and image in full; the cast relies on a
     * having accepted the position.
     */
    override fun onBindViewHolder(
        collection: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any> ) {
        (holder as PromoProductViewHolder).bindProduct(collection[position] as PromoEventModel.Product)
    }

    private inner class PromoProductViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        private val binding = ProductItemBinding.bind(containerView)

        fun bindProduct(model: PromoEventModel.Product) {
            with(model) {
                binding.tvProductTitle.text = name
                ImageLoader.loadImage(binding.image, photo)
            }

        }

    }
}
