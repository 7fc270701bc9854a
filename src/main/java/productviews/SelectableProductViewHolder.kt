/*
 * Binds a radio-style product row. Tapping it reports quantity 1 for the product, and the radio
 * button shows whether the product's count is 1.
 */
package productviews

import app.discount.ProductModel as Product
import app.ui.binding.RadioItemBinding
import app.media.ImageLoader

class SelectableProductViewHolder(
    private val binding: RadioItemBinding,
    private val onQuantityChange: (Int, Int) -> Unit
) : BaseProductViewHolder(binding) {

    override fun bind(product: Product) {
        super.bind(product)
        binding.title.text = product.title
        ImageLoader.load(binding.photo, product.photo)

        binding.root.setOnClickListener {
            onQuantityChange.invoke(product.id, 1)
        }
    }

    override fun bindDetails(product: Product) {
        // Checked only when count is exactly 1, so a count of 0 or 2 leaves it unchecked.
        binding.radioButton.isChecked = product.count == 1
    }
}
