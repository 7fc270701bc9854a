/*
 * Binds a product row that shows only a title and an image, both set in bind.
 */
package productviews

import app.discount.ProductModel as Product
import app.ui.binding.GiftProductItemBinding
import app.media.ImageLoader

class ProductViewHolder(private val binding: GiftProductItemBinding) :
    BaseProductViewHolder(binding) {

    override fun bind(product: Product) {
        super.bind(product)
        binding.productTitle.text = product.title
        ImageLoader.load(binding.photo, product.photo)
    }

    /**
     * Nothing here depends on the product's changing state, so this stays empty.
     */
    override fun bindDetails(product: Product) {
    }
}
