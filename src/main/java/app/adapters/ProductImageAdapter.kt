/*
 * Shows order products as simple rows of a photo and a name, without click handling. The list
 * passed to update is diffed against the current one. Rows match by id and are rebound only when
 * equals reports a change. Each holder loads the product photo through ImageLoader and sets the
 * name text.
 */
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
    override fun areContentsTheSame(oldItem: OrderProductModel, newItem: OrderProductModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: OrderProductModel, newItem: OrderProductModel): Boolean {
        return oldItem.id == newItem.id
    }
}) {

    // Shows the given rows in place of the current ones
    fun update(items: List<OrderProductModel>) {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductImageHolder {
        return ProductImageHolder(ProductListItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false))
    }

    override fun onBindViewHolder(holder: ProductImageHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ProductImageHolder(private val binding: ProductListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: OrderProductModel) {
            with(binding) {
                // listItemProductDetailsImage is read straight from the binding, while name is a
                // private alias for listItemProductDetailsName declared below the class.
                ImageLoader.loadImage(listItemProductDetailsImage, product.photo)
                name.text = product.name
            }
        }
    }
}

// The binding's views under the names this adapter gives them.
private val ProductListItemBinding.name get() = listItemProductDetailsName
