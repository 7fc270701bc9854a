/*
 * Holds uploaded images in a mutable ArrayList that starts empty through create(). addPhoto,
 * setPhotos and removePhoto change that list and then redraw every row through
 * notifyDataSetChanged. Each row shows the image URI. Tapping a row's button passes the photo's
 * fileId to the registered OnPhotoClickListener. getPhotoIds exports the current fileIds in list
 * order.
 */
package cart3

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.UploadedImageModel
import app.ui.binding.UploadImageViewHolderBinding

class PhotoAdapter private constructor(
    newPhotos: ArrayList<UploadedImageModel>,
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    private var photos: ArrayList<UploadedImageModel> = newPhotos
    private var listener: OnPhotoClickListener? = null

    interface OnPhotoClickListener {
        fun onPhotoSelected(photoId: Int)
    }

    /**
     * The suppression covers the private field reusing the name of the constructor's space
     * parameter.
     */
    @Suppress("NAME_SHADOWING")
    class SpaceItemDecoration(
        space: Int,
        context: Context
    ) : RecyclerView.ItemDecoration() {

        /**
         * Converts dp to pixels using screen density: a space of 8 on a density of 2.0 gives 16
         * px. toInt truncates any fraction.
         */
        private val space: Int = (space * context.resources.displayMetrics.density).toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the left offset is set, so every item, including the first, gets the gap before
            // it.
            outRect.left = space
        }
    }

    class PhotoViewHolder(
        val binding: UploadImageViewHolderBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    fun addPhoto(item: UploadedImageModel) {
        photos.add(item)
        notifyDataSetChanged()
    }

    fun setPhotos(data: ArrayList<UploadedImageModel>) {
        // Keeps the caller's list itself rather than a copy, so later addPhoto and removePhoto
        // calls also change that caller-owned ArrayList.
        photos = data
        notifyDataSetChanged()
    }

    fun removePhoto(id: Int) {
        // Removes every entry with the matching fileId. If none match, the list stays the same but
        // all rows are still redrawn.
        photos.removeAll { it.fileId == id }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PhotoViewHolder {
        // Inflating against the parent without attaching keeps the item root's XML layout
        // parameters resolved against the RecyclerView.
        val binding = UploadImageViewHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PhotoViewHolder(binding)
    }


    // fileId in photos
    fun getPhotoIds(): IntArray = IntArray(photos.size).apply {
        photos.forEachIndexed { index, uploadedImageModel ->
            this[index] = uploadedImageModel.fileId
        }
    }

    override fun onBindViewHolder(
        holder: PhotoViewHolder,
        position: Int,
    ) {
        holder.binding.photoView.setImageURI(photos[position].image)
        // The click captures the position at bind time. Every change to the list calls
        // notifyDataSetChanged, which rebinds rows, so the captured index keeps matching the list.
        holder.binding.photoButton.setOnClickListener { onPhotoClick(position, it) }
    }

    override fun getItemCount(): Int = photos.size

    private fun onPhotoClick(position: Int, view: View) {
        // A listener must be set through setOnPhotoClickListener before any tap, or the !! throws
        // a NullPointerException.
        listener!!.onPhotoSelected(photos[position].fileId)
    }

    fun setOnPhotoClickListener(listener: OnPhotoClickListener?) {
        this.listener = listener
    }

    companion object {

        fun create(): PhotoAdapter = PhotoAdapter(ArrayList<UploadedImageModel>())
    }
}

// The binding's views under the names this adapter gives them: the photo and its remove button.
private val UploadImageViewHolderBinding.photoView get() = image
private val UploadImageViewHolderBinding.photoButton get() = cancel
