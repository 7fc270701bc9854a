package productviews

import discount.Product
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
        binding.counter.setOnCountChangeListener(object : GoulashItemCounterView.OnCountChangeListener {
            override fun onIncrement(count: Int) {
                onQuantityChange.invoke(product.id, count)
            }

            override fun onDecrement(count: Int) {
                onQuantityChange.invoke(product.id, count)
            }
        })
        ImageLoader.load(binding.ivPhoto, product.photo)
    }

    override fun bindDetails(product: Product) {
        binding.counter.count = product.count
        binding.counter.setIncrementAvailable(product.incrementAvailable)
        binding.counter.setDecrementAvailable(product.decrementAvailable)
    }
}
