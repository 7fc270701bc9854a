/*
 * Binds a product row with a quantity counter. bind sets the title, the image and a listener that
 * forwards every increment or decrement to onQuantityChange as the product id and the new count.
 * bindDetails, reached through the base bind, applies the count and which counter buttons are
 * enabled.
 */
package productviews

import app.discount.ProductModel as Product
import app.ui.binding.CounterItemBinding
import app.media.ImageLoader
import ru.obterel.android.view.component.design_system.GoulashItemCounterView

class CounterProductViewHolder(
    private val binding: CounterItemBinding,
    private val onQuantityChange: (Int, Int) -> Unit
) : BaseProductViewHolder(binding) {

    override fun bind(product: Product) {
        super.bind(product)
        binding.title.text = product.title
        binding.counter.setCountStep(1)
        // The listener is set again on each bind, so the product it captures is the one currently
        // shown.
        binding.counter.setOnCountChangeListener(object : GoulashItemCounterView.CountChangeListener {
            override fun increment(count: Int) {
                onQuantityChange.invoke(product.id, count)
            }

            override fun decrement(count: Int) {
                onQuantityChange.invoke(product.id, count)
            }
        })
        ImageLoader.load(binding.photo, product.photo)
    }

    override fun bindDetails(product: Product) {
        binding.counter.setCount(product.count)
        binding.counter.setIncrementAvailable(product.incrementAvailable)
        binding.counter.setDecrementAvailable(product.decrementAvailable)
    }
}
