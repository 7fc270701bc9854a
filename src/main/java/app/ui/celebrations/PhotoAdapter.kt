/*
 * Displays most-rated dishes as photo cards in a ListAdapter, which computes list updates with the
 * DiffUtil callback below. Each row is inflated from PhotoItemBinding, and binding sets the dish
 * title and hands the photo to ImageLoader.
 */
package app.ui.celebrations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import app.ui.binding.PhotoItemBinding
import brivono.banner.MostRatedDishesBannerFragment.Product as MostRatedDish

class PhotoAdapter : ListAdapter<MostRatedDish, PhotoAdapter.PhotoViewHolder>(createDiffCallback()) {

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(
            PhotoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    companion object {

        // Items count as the same dish when their ids match; their contents count as unchanged
        // only when the objects are equal, so a changed title or photo with the same id triggers a
        // rebind rather than a remove and insert.
        private fun createDiffCallback() =
            object : DiffUtil.ItemCallback<MostRatedDish>() {
                override fun areItemsTheSame(
                    oldItem: MostRatedDish,
                    newItem: MostRatedDish
                ): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: MostRatedDish,
                    newItem: MostRatedDish
                ): Boolean = newItem == oldItem
            }

    }

    class PhotoViewHolder(private val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MostRatedDish) {
            binding.title.text = item.title
            // Loads the photo asynchronously into the recycled ImageView; a reused holder is
            // pointed at the new item's photo each time.
            ImageLoader.loadImage(binding.ivPhoto, item.photo)
        }

    }

}

// The photo view under the name the layout id gives it.
private val PhotoItemBinding.ivPhoto get() = photo
