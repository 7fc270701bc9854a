package productviews

import discount.Product
import app.ui.binding.GiftProductItemBinding
import app.media.ImageLoader

class ProductViewHolder(private val binding: GiftProductItemBinding) :
    BaseProductViewHolder(binding) {

    override fun bind(product: Product) {
        super.bind(product)
        binding.productTitle.text = product.title
        ImageLoader.load(binding.ivPhoto, product.photo)
    }

    override fun bindDetails(product: Product) {
    }
}
