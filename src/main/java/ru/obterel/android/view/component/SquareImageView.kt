/*
 * Keeps an image view square, with its height set to its measured width.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SquareImageView(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec for both axes makes the superclass size the view from the width
        // alone.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)

        val size = measuredWidth

        if (size != measuredHeight) setMeasuredDimension(size, size)
    }
}
