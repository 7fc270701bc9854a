/*
 * Binds a product row with a title, an image and an optional description, all set in bind, so
 * bindDetails has nothing to update.
 */
package productviews

import app.discount.ProductModel as Product
import app.ui.binding.ProductTagBinding
import strings.StringUtils
import app.media.ImageLoader
import app.snackbar.ViewUtils

class TitledProductViewHolder(private val binding: ProductTagBinding) :
    BaseProductViewHolder(binding) {
    override fun bind(product: Product) {
        super.bind(product)
        val description = binding.tagDescription
        // Hidden when null or empty, shown otherwise. Showing it explicitly matters because a
        // recycled holder may still have the view hidden from an earlier product.
        if (StringUtils.isNullOrEmpty(product.description)) {
            ViewUtils.hide(description)
        } else {
            ViewUtils.show(description)
            description.setText((product.description))
        }
        binding.productTitle.setText(product.title)
        ImageLoader.load(binding.photoImage, product.photo)
    }

    override fun bindDetails(product: Product) {
    }
}
