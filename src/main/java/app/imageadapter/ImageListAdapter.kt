/*
 * Shows a list of image URLs in a RecyclerView. ListAdapter diffs each submitted list of strings,
 * onCreateViewHolder builds a rounded, center-cropped image view in code, and binding hands each
 * URL to ImageLoader.
 */
package app.imageadapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import ru.obterel.android.R
import com.google.android.material.imageview.ShapeableImageView

/**
 * Both callback checks compare URLs by plain string equality, so an identical URL counts as the
 * same unchanged item and a different one as a new item.
 */
class ImageListAdapter : ListAdapter<String, ImageListAdapter.ImageViewHolder>(object : DiffUtil.ItemCallback<String>(){
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

}){
    // The holder's root view is the image view itself, so no layout is inflated.
    class ImageViewHolder(private val imageView: ImageView): RecyclerView.ViewHolder(imageView) {
        fun bindUrl(url: String){
            ImageLoader.loadImage(imageView, url)
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindUrl(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = ShapeableImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Rounds all corners by the canvas_corner_radius dimension, read as whole pixels and
            // then passed as a float.
            val radius = this.context.resources.getDimensionPixelOffset(R.dimen.canvas_corner_radius)
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(radius.toFloat())
        }
        return  ImageViewHolder(imageView)
    }
}
