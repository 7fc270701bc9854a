/*
 * A horizontal row of small tag images, each loaded by Glide from a URI string into a view with a
 * shared catalog shape. Each setTags call clears the row and rebuilds it, showing at most 2 tags
 * for the small variant and 3 otherwise. An optional discount badge takes the last visible slot.
 */
package ru.obterel.android.view.component.catalog

import extensions.dp

import android.content.Context
import android.net.Uri
import android.util.AttributeSet

import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

import ru.obterel.android.R

class CatalogTagsHorizontalView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    /**
     * Built once, on first use, and shared by every tag view in this row.
     */
    private val mShapeAppearanceModel by lazy(ShapeAppearanceInitializer(context))

    /**
     * A resource URI pointing to the bundled discount badge drawable, so Glide can load it like
     * the other tags.
     */
    private val discountTag: String
        get() {
            val uri =
                "android.resource://${context.packageName}/" +
                        "${R.drawable.ic_catalog_card_badge_discount}"

            return uri
        }

    init {
        orientation = LinearLayoutCompat.HORIZONTAL
    }

    private fun loadImage(view: ShapeableImageView, url: String) {
        Glide.with(context)
            .load(Uri.parse(url))
            .into(view)
    }

    private fun populateTags(
        tags: MutableList<String>,
        haveDiscount: Boolean,
        maxCount: Int,
    ) {
        removeAllViews()

        val tagSize = 20.dp

        val layoutParams =
            LayoutParams(tagSize, tagSize)
                .apply { marginStart = 8.dp }

        // Mutates the list passed in. For example, with maxCount 3 and tags [a,b,c,d], lastIndex 3
        // ≥ 2, so the badge is inserted at index 2 and a, b and the badge are shown. With [a], the
        // badge is appended after a. With an empty list, only the badge is shown.
        val realTags = tags.apply {
            if (haveDiscount) {
                if (lastIndex >= maxCount - 1) add(maxCount - 1, discountTag)
                else add(discountTag)
            }
        }

        for (i in realTags.indices) {
            // Stops once maxCount views have been added, so extra tags are dropped.
            if (i == maxCount) break
            val uri = realTags[i]

            val shapeableImageView =
                createShapeableImageView()
                    .apply { loadImage(view = this, url = uri) }

            addView(shapeableImageView, layoutParams)
        }
    }

    private fun createShapeableImageView(): ShapeableImageView {
        val shapeableImageView = ShapeableImageView(context)

        val shapeAppearanceValue = mShapeAppearanceModel

        shapeableImageView.shapeAppearanceModel = shapeAppearanceValue

        return shapeableImageView
    }

    fun setTags(tags: List<String>, haveDiscount: Boolean, isSmallComponent: Boolean) {
        // Copied so that populateTags can insert the badge without changing the caller's list.
        val uriList = tags.toMutableList()

        val maxTagsCount = if (isSmallComponent) 2 else 3

        populateTags(uriList, haveDiscount, maxTagsCount)
    }

    companion object;
}
