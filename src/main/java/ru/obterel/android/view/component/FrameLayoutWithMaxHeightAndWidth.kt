/*
 * Caps this FrameLayout's measured size at an optional maximum height and width by rewriting the
 * incoming MeasureSpecs before the normal FrameLayout measurement runs. The setters only store the
 * caps, which take effect on the next measure pass. A null cap leaves that dimension's spec
 * unchanged.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class FrameLayoutWithMaxHeightAndWidth @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    private var maxHeight: Int? = null
    private var maxWidth: Int? = null


    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {

        var mWidthMeasureSpec = widthMeasureSpec
        var mHeightMeasureSpec = heightMeasureSpec

        maxHeight?.let { maxHeight ->
            val height = MeasureSpec.getSize(mHeightMeasureSpec)
            val hMode = MeasureSpec.getMode(mHeightMeasureSpec)

            // Mode 0 is UNSPECIFIED and becomes AT_MOST maxHeight. Any other mode is kept with its
            // size clamped, so with maxHeight 300, EXACTLY 500 becomes EXACTLY 300 and AT_MOST 200
            // stays AT_MOST 200.
            mHeightMeasureSpec = if (hMode == 0) {
                MeasureSpec
                    .makeMeasureSpec(
                        maxHeight,
                        MeasureSpec.AT_MOST
                    )

            } else {
                MeasureSpec.makeMeasureSpec(
                    minOf(
                        maxHeight,
                        height
                    ),
                    hMode
                )
            }
        }



        maxWidth?.let { maxWidth ->
            val width = MeasureSpec.getSize(mWidthMeasureSpec)
            val wMode = MeasureSpec.getMode(mWidthMeasureSpec)

            // Width follows the same rule as height: UNSPECIFIED becomes AT_MOST maxWidth, and
            // other modes keep their mode with the smaller of the two sizes.
            mWidthMeasureSpec = if (wMode == MeasureSpec.UNSPECIFIED) {
                MeasureSpec
                    .makeMeasureSpec(
                        maxWidth,
                        MeasureSpec.AT_MOST
                    )

            } else {
                MeasureSpec.makeMeasureSpec(
                    minOf(
                        maxWidth,
                        width
                    ),
                    wMode
                )
            }
        }
        // Children are measured against the capped specs, not the specs the parent passed in.
        super.onMeasure(
            mWidthMeasureSpec,
            mHeightMeasureSpec
        )
    }

    fun setMaxHeight(maxHeight: Int?) {
        this.maxHeight = maxHeight
    }

    fun setMaxWidth(maxWidth: Int?) {
        this.maxWidth = maxWidth
    }

}
