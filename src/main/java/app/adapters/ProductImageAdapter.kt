package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.catalog2.OrderProductModel
import app.ui.binding.ProductListItemBinding
import app.media.ImageLoader

class ProductImageAdapter : ListAdapter<OrderProductModel, ProductImageAdapter.ProductImageHolder>(object : DiffUtil.ItemCallback<OrderProductModel>() {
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

    class ProductImageHolder(private val binding: ProductListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: OrderProductModel) {
            with(binding) {
                ImageLoader.loadImage(listItemProductDetailsImage, product.photo)
                name.text = product.name
            }
        }
    }
}
