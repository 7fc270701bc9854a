package productviews

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.discount.ProductModel as Product

abstract class BaseProductViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(product: Product) {
        bindDetails(product)
    }

    // Binds the parts of the item that depend on the product's current state.
    abstract fun bindDetails(product: Product)
}
