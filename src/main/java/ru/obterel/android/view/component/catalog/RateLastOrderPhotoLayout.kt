/*
 * Shows up to five square photo thumbnails in one horizontal row, with the fifth cell turned into
 * a "+N" count when there are more photos than cells. setPhotos builds the child views from a list
 * of photo strings and loads each one into a rounded image with Glide. onLayout then sizes every
 * child to one fifth of the row width minus the gaps, and the standard linear layout places them
 * after that.
 */
package ru.obterel.android.view.component.catalog

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import ru.obterel.android.R

class RateLastOrderPhotoLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    private val spacing = resources.getDimensionPixelSize(R.dimen._4sdp)

    init {
        orientation = HORIZONTAL
    }

    /**
     * Cell size is recomputed from the current width on every layout pass, so children added by
     * setPhotos get their size here. For example, width 500 and spacing 10 give (500 - 40) / 5 =
     * 92 pixels per side, and integer division drops any remainder.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Five square cells in a row, separated by four gaps
        val size = (width - spacing * 4) / 5

        for (i in 0 until childCount) {
            val child = getChildAt(i)

            val layoutParams = child.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = size
            layoutParams.height = size
            // The last child gets no end margin, so four gaps plus five cells fill the row width.
            if (i != childCount - 1) {
                layoutParams.marginEnd = spacing
            }

            child.layoutParams = layoutParams
        }

        super.onLayout(changed, left, top, right, bottom)
    }

    fun setPhotos(photos: List<String>) {
        removeAllViews()
        // An empty list adds no children.
        if (photos.isEmpty()) return
        val radius = resources.getDimension(R.dimen._16sdp)
        // This is the number of photos beyond the five cells, and it is zero or negative when
        // everything fits.
        val count = photos.size - MAX_PHOTOS
        for (i in photos.indices) {
            if (i == MAX_PHOTOS) {
                break
            }
            // The last cell shows how many photos did not fit
            val view = if (i == MAX_PHOTOS - 1 && count > 0) {
                // With 8 photos, count is 3, cells 0 to 3 show photos, and this cell shows 8 - 4 =
                // "+4", one for every photo without a thumbnail.
                createExtraCountView(photos.size - 4)
            } else {
                createPhotoView(photos[i], radius)
            }
            addView(view)
        }
    }

    companion object {
        private const val MAX_PHOTOS = 5
    }

    private fun createPhotoView(photo: String, radius: Float): ShapeableImageView {
        val imageView = ShapeableImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(radius)
        loadPhoto(imageView, photo)
        return imageView
    }

    private fun createExtraCountView(count: Int): TextView {
        val textView = TextView(context)
        textView.text = String.format("+%d", count)
        textView.gravity = Gravity.CENTER
        TextViewCompat.setTextAppearance(textView, R.style.Font_Subtitle_12Medium)
        textView.setBackgroundResource(R.drawable.bg_rate_lastorder_count)
        return textView
    }

    private fun loadPhoto(imageView: ImageView, photo: String) {
        Glide.with(imageView.context)
            .load(photo)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(imageView)
    }
}
