/*
 * Shows a fixed list of image URLs in a RecyclerView, with one BigImageView per item, a progress
 * indicator and tap-to-retry. Binding stores the URL in the holder and starts loading it. When an
 * item leaves the window, its subsampling image view is recycled. When the item comes back, the
 * adapter reloads it from the stored URL if no image is present. All holders share one
 * ImageViewFactory.
 */
package app.chat.mvp

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.ImageViewFactory
import progress.DefaultProgressIndicator
import ru.obterel.android.R

class ImageAdapter(private val imageUrls: List<String>) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    private val imageViewFactory: ImageViewFactory = ImageViewFactory()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(imageUrls[position])
    }

    override fun onViewAttachedToWindow(holder: ImageViewHolder) {
        super.onViewAttachedToWindow(holder)
        // needsReload is true when the subsampling view has not been created yet or was recycled
        // on detach. This lets an item that is reattached without a new bind still show its image.
        if (holder.needsReload()) {
            holder.reloadImage()
        }
    }

    override fun onViewDetachedFromWindow(holder: ImageViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.recycleImage()
    }

    override fun getItemCount(): Int = imageUrls.size


    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bigImageView: BigImageView = itemView.findViewById(R.id.image_view_big)
        private var currentUrl: String? = null

        init {
            bigImageView.setProgressIndicator(DefaultProgressIndicator())
            bigImageView.setTapToRetry(true)
            bigImageView.setImageViewFactory(imageViewFactory)
        }

        fun bind(imageUrl: String?) {
            // The URL is kept so that reloadImage can show the same image again after a recycle.
            currentUrl = imageUrl
            bigImageView.showImage(Uri.parse(imageUrl))
        }

        fun recycleImage() {
            // ssiv is null until the image view has been created, and the ?. call then skips
            // recycling.
            bigImageView.ssiv?.recycle()
        }

        fun needsReload(): Boolean {
            val ssiv: SubsamplingScaleImageView? = bigImageView.ssiv
            return ssiv == null || !ssiv.hasImage()
        }

        fun reloadImage() {
            bigImageView.showImage(Uri.parse(currentUrl))
        }
    }
}
