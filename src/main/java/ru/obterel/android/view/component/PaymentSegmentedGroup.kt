/*
 * Subclass of MySegmentedGroup whose foreground drawing override only delegates to the parent, so
 * it draws exactly as the parent does.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class PaymentSegmentedGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : MySegmentedGroup(
    context,
    attrs
) {

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
    }

}
