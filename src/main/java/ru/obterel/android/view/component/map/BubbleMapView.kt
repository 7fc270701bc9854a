/*
 * A map overlay bubble that switches between five looks: idle, a message card, an error card, a
 * shrunken marker while the map moves, and a loading spinner. Public calls set any text first and
 * then go through setCurrentState, which passes the old and new state to transition so that only
 * the differences between them are applied to the views. The current state is the only shared
 * state; it is saved with the view and replayed through the same transition on restore.
 */
package ru.obterel.android.view.component.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.MapBubbleBinding
import ru.obterel.android.R

class BubbleMapView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = MapBubbleBinding.inflate(LayoutInflater.from(context), this)
    private val defaultTint = ContextCompat.getColorStateList(context, R.color.white)
    private val activeTint = ContextCompat.getColorStateList(context, R.color.map_bubble_active)
    private val activeMarkerTint =
        ContextCompat.getColorStateList(context, R.color.map_bubble_marker_active)
    private val errorText = context.getString(R.string.map_default_error_text)

    /**
     * Read-only checks of the current state for callers; both are false in DEFAULT, MESSAGE and
     * ERROR.
     */
    val loading get() = currentState == BubbleState.LOADING
    val moving get() = currentState == BubbleState.MOVING

    private enum class BubbleState { DEFAULT, MESSAGE, ERROR, MOVING, LOADING }

    /**
     * Starts as DEFAULT, which transition treats as card and arrow hidden, spinner hidden and
     * marker at full size.
     */
    private var currentState = BubbleState.DEFAULT

    private fun hideMarkers() {
        binding.mainLayout.visibility = View.INVISIBLE
        binding.arrow.visibility = View.INVISIBLE
    }

    private fun showMarkers() {
        binding.mainLayout.visibility = View.VISIBLE
        binding.arrow.visibility = View.VISIBLE
    }

    /**
     * When the marker drawable is a LayerDrawable only its center layer is tinted, otherwise the
     * whole image is; a null markerTint falls back to the background tint, so ERROR gives the
     * marker the card's default tint.
     */
    private fun applyTints(backgroundTint: ColorStateList?, markerTint: ColorStateList?) {
        binding.mainLayout.backgroundTintList = backgroundTint
        binding.arrow.backgroundTintList = backgroundTint
        val marker = binding.marker.drawable
        if (marker is LayerDrawable) {
            marker.findDrawableByLayerId(R.id.layer_active_marker_center)
                .setTintList(markerTint ?: backgroundTint)
        } else {
            binding.marker.imageTintList = markerTint ?: backgroundTint
        }
    }

    private fun setLoadingVisible(value: Boolean) {
        binding.bubbleMarkerLoading.isInvisible = !value
    }

    private fun setMarkerScaled(value: Boolean) {
        binding.marker.run {
            scaleX = if (value) 0.8f else 1.0f
            scaleY = if (value) 0.8f else 1.0f
        }
    }

    /**
     * Each branch undoes what the old state set up: leaving ERROR restores the active tints,
     * leaving MESSAGE or ERROR hides the card, leaving LOADING hides the spinner and leaving
     * MOVING unscales the marker. For example, ERROR to MOVING reapplies the active tints, hides
     * card and arrow, and scales the marker to 0.8.
     */
    private fun transition(newState: BubbleState, oldState: BubbleState) {
        // Same-state calls change nothing, so showMessage while already in MESSAGE only updates
        // the texts.
        if (oldState == newState) return
        when (newState) {
            BubbleState.DEFAULT -> when (oldState) {
                BubbleState.LOADING -> setLoadingVisible(false)
                BubbleState.MESSAGE -> hideMarkers()
                BubbleState.ERROR -> {
                    applyTints(activeTint, activeMarkerTint)
                    hideMarkers()
                }
                BubbleState.MOVING -> setMarkerScaled(false)
                else -> {}
            }
            // Active tints are set on every entry, which also undoes the default tint when coming
            // straight from ERROR, where the card is already shown.
            BubbleState.MESSAGE -> {
                applyTints(activeTint, activeMarkerTint)
                when (oldState) {
                    BubbleState.DEFAULT -> showMarkers()
                    BubbleState.LOADING -> {
                        setLoadingVisible(false)
                        showMarkers()
                    }
                    BubbleState.MOVING -> {
                        setMarkerScaled(false)
                        showMarkers()
                    }
                    else -> {}
                }
            }
            BubbleState.ERROR -> {
                applyTints(defaultTint, null)
                when (oldState) {
                    BubbleState.DEFAULT -> showMarkers()
                    BubbleState.LOADING -> {
                        setLoadingVisible(false)
                        showMarkers()
                    }
                    BubbleState.MOVING -> {
                        setMarkerScaled(false)
                        showMarkers()
                    }
                    else -> {}
                }
            }
            BubbleState.MOVING -> {
                setMarkerScaled(true)
                when (oldState) {
                    BubbleState.DEFAULT -> {
                        // nothing
                    }
                    BubbleState.ERROR -> {
                        applyTints(activeTint, activeMarkerTint)
                        hideMarkers()
                    }
                    BubbleState.LOADING -> setLoadingVisible(false)
                    BubbleState.MESSAGE -> hideMarkers()
                    else -> {}
                }
            }
            BubbleState.LOADING -> {
                setLoadingVisible(true)
                when (oldState) {
                    BubbleState.ERROR -> {
                        applyTints(activeTint, activeMarkerTint)
                        hideMarkers()
                    }
                    BubbleState.MESSAGE -> hideMarkers()
                    BubbleState.MOVING -> setMarkerScaled(false)
                    else -> {}
                }
            }
        }
    }

    /**
     * transition runs before currentState is overwritten because it needs the previous value.
     */
    private fun setCurrentState(value: BubbleState) {
        transition(value, currentState)
        currentState = value
    }

    fun startLoading() {
        setCurrentState(BubbleState.LOADING)
    }

    fun startMoving() {
        setCurrentState(BubbleState.MOVING)
    }

    fun showError(message: String?) {
        // A null message falls back to the string resource read at construction; the error card
        // never shows a subtitle.
        binding.title.text = message ?: errorText
        binding.bubbleMapSubtitle.isVisible = false
        setCurrentState(BubbleState.ERROR)
    }

    fun showMessage(title: String, subtitle: String?) {
        binding.title.text = title
        if (subtitle != null) {
            binding.bubbleMapSubtitle.run {
                text = subtitle
                visibility = View.VISIBLE
            }
        } else {
            // A null subtitle collapses its view to GONE so the card holds the title alone.
            binding.bubbleMapSubtitle.visibility = View.GONE
        }
        setCurrentState(BubbleState.MESSAGE)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state)
        // A freshly created view is in DEFAULT, so this replays DEFAULT to the saved state to
        // rebuild the visuals.
        setCurrentState(state.state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).apply {
            state = currentState
        }
    }

    private class SavedState : BaseSavedState {

        var state: BubbleState = BubbleState.DEFAULT

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel?) : super(source) {
            if (source == null) {
                return
            }
            // A null string read back falls back to DEFAULT.
            this.state = BubbleState.valueOf(source.readString() ?: BubbleState.DEFAULT.name)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Written after the superclass data, matching the read order in the Parcel
            // constructor.
            out.writeString(this.state.name)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(source: Parcel) = SavedState(source)
                    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
                }
        }

    }
}

// The subtitle and the loading indicator under the names the layout ids give them.
private val MapBubbleBinding.bubbleMapSubtitle get() = subtitle
private val MapBubbleBinding.bubbleMarkerLoading get() = markerLoading
