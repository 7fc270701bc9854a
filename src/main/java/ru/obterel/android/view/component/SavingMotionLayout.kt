/*
 * Extends MotionLayout so the current transition and its position survive view state saving.
 * onSaveInstanceState wraps the parent state with the start and end state ids and targetPosition.
 * onRestoreInstanceState unpacks them, restores the parent state, then re-selects the transition
 * before setting its progress.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * [MotionLayout] обновленный для восстановления состояния при пересоздании.
 *
 * @constructor
 *
 * @param context - контекст
 * @param attrs - set of atributes which can be defined on the layout
 * @param defStyleAttr  - style
 */
open class SavingMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {
    
    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state of any other type is ignored entirely, including its parent part.
        val savedState = state as? SavedState
        savedState?.let {
            super.onRestoreInstanceState(it.superState)
            // The transition must be set before setProgress, since progress applies to the current
            // transition.
            setTransition(it.startState, it.endState)
            setProgress(it.progress)
        }
    }
    
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(
            super.onSaveInstanceState(),
            startState, endState, targetPosition.toFloat()
        )
    }
    
    private class SavedState(
        val superState: Parcelable?,
        val startState: Int,
        val endState: Int,
        val progress: Float
    ) : Parcelable {
        
        override fun describeContents(): Int = 0
        
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Field order here must match the read order in createFromParcel.
            out.run {
                writeParcelable(superState, flags)
                writeInt(startState)
                writeInt(endState)
                writeFloat(progress)
            }
        }
        
        class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState =
                SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat()
                )
            
            override fun newArray(size: Int): Array<out SavedState?> = arrayOfNulls(size)
        }
        
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }
}
