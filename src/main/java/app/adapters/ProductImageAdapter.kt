package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.j_2
import androidx.recyclerview.widget.s_2
import app.catalog2.OrderProductModel
import app.ui.binding.ProductListItemBinding
import app.utils.ImageLoader

class ProductImageAdapter : s_2<OrderProductModel, ProductImageAdapter.ProductImageHolder>(object : j_2.f_2<OrderProductModel>() {
    override fun a(oldItem: OrderProductModel, newItem: OrderProductModel): Boolean {
        return oldItem == newItem
    }

    override fun b(oldItem: OrderProductModel, newItem: OrderProductModel): Boolean {
        return oldItem.id == newItem.id
    }
}) {

    override fun x(parent: ViewGroup, viewType: Int): ProductImageHolder {
        return ProductImageHolder(ProductListItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false))
    }

    override fun v(holder: ProductImageHolder, position: Int) {
        holder.bind(I(position))
    }

    class ProductImageHolder(private val binding: ProductListItemBinding) : RecyclerView.E_2(binding.root) {

        fun bind(product: OrderProductModel) {
            with(binding) {
                ImageLoader.loadImage(listItemProductDetailsImage, product.photo)
                name.text = product.name
            }
        }
    }
}
