/*
 * Shows set products as cards, each with a photo, a title and a click that hands the product to
 * onClick.
 */
package catalog.modifiers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.CatalogItemModel.SetProduct
import com.bumptech.glide.Glide
import app.ui.binding.ProductCardBinding3
import app.util.DensityConverter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ProductListAdapter(
    private val onClick: (SetProduct) -> Unit
) : RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {

    private var items = emptyList<SetProduct>()

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(items[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<SetProduct>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            ProductCardBinding3.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ProductViewHolder(private val binding: ProductCardBinding3) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: SetProduct) {
            // Loads model.photo through the GlideApp chain into binding.photo, passing CenterCrop() and
            // RoundedCorners built from DensityConverter.dpToPx(4) on the way.
            Glide.with(binding.root.context).load(model.photo)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        DensityConverter.dpToPx(4)
                    )
                ).into(binding.photo)
            binding.title.text = model.title
            // The listener is reset on each bind, so a recycled card reports the product it
            // currently shows.
            binding.root.setOnClickListener { onClick.invoke(model) }
        }
    }

    override fun getItemCount(): Int = items.size
}
