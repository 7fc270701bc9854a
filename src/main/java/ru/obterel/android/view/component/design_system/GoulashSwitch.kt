/*
 * Switch that reads a scaleSize attribute at construction and picks matching minimum width, thumb
 * and track drawables, then removes its background. Sizes other than L and M keep the SwitchCompat
 * defaults.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import ru.obterel.android.R

class GoulashSwitch@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : SwitchCompat(context, attrs) {

    init {
        this.setSwitchSize(attrs)
        this.clearBackground()
    }

    private fun clearBackground() {
        this.background = null
    }

    private fun setSwitchSize(attrs: AttributeSet?) = this.context.obtainStyledAttributes(
        attrs,
        R.styleable.GoulashSwitchSettings,
        0,
        0
    ).apply {

        // The integer is taken as a ScaleSize ordinal with a default of 0, so the XML value has to
        // follow that enum's order. Inside apply, resources comes from the TypedArray, while the
        // setters belong to the switch.
        val switchScaleSize = this.getInt(
            R.styleable.GoulashSwitchSettings_scaleSize,
            0,
        )

        val switchSize = ScaleSize.values()[switchScaleSize] as? ScaleSize;

        when (switchSize) {
            ScaleSize.L -> {
                setSwitchMinWidth(resources.getDimensionPixelSize(R.dimen.switch_large_min_width))
                setThumbResource(R.drawable.large_switch_thumb)
                setTrackResource(R.drawable.large_switch_track)
            }
            ScaleSize.M -> {
                setSwitchMinWidth(resources.getDimensionPixelSize(R.dimen.switch_medium_min_width))
                setThumbResource(R.drawable.medium_switch_thumb)
                setTrackResource(R.drawable.medium_switch_track)
            }
            else -> {}
        }

        recycle()
    }
}
