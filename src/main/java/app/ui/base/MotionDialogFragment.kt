/*
 * Moxy dialog fragment that wraps a subclass layout in a shared container with a close button and
 * a MotionLayout. dismiss first plays the transition to bottom_sheet_end; when that finishes, the
 * listener sets forceDismiss and calls dismiss again, which then closes the dialog. dismissDialog
 * closes at once without the animation. Every real dismissal calls the optional listener in
 * onDismiss.
 */
package app.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.card.MaterialCardView
import moxy.MvpAppCompatDialogFragment
import ru.obterel.android.R

abstract class MotionDialogFragment : MvpAppCompatDialogFragment() {

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Once set it stays true, so later dismiss calls close at once.
     */
    private var forceDismiss = false
    private var dismissListener: DismissListener? = null

    private val motionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        }

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        }

        // Once the hide transition has finished, the dialog is really dismissed
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            // Checks currentState, so only a finished hide transition closes the dialog, not one
            // back to the start.
            if (motionLayout != null && motionLayout.currentState == R.id.bottom_sheet_end) {
                forceDismiss = true
                dismiss()
            }
        }

        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
        }
    }

    // Plays the hide transition when the motion layout is present, otherwise dismisses at once
    private fun dismissWithTransition() {
        // When the MotionLayout exists but is not at bottom_sheet_start, for example mid
        // transition, run still returns Unit and nothing happens; only a missing layout reaches
        // super.dismiss.
        view?.findViewById<MotionLayout>(R.id.bottom_sheet_root)
            ?.run {
                if (currentState == R.id.bottom_sheet_start)
                    transitionToEnd()
            }
        ?: super.dismiss()
    }

    override fun dismiss() {
        if (forceDismiss)
            super.dismiss()
        else
            dismissWithTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Night mode picks the dark theme; setStyle has to be called here, before onCreateDialog
        // builds the dialog.
        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeDark)
        } else {
            setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Transparent_NoActionBar)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the soft keyboard hidden when the dialog opens.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A null layout id skips the wrapper, leaving the dialog without a close button or
        // transition, so dismiss closes it at once.
        return getLayoutResId()?.let {
            val root = inflater.inflate(R.layout.dialog_base, container, false)
            // dialog_base must contain close_button, dialog_content and bottom_sheet_root, or
            // these lookups throw.
            root.findViewById<View>(R.id.close_button).setOnClickListener(::onCloseClick)
            val cardView = root.findViewById<MaterialCardView>(R.id.dialog_content)
            // Passing cardView as root attaches the subclass layout inside the card.
            inflater.inflate(it, cardView)
            root.findViewById<MotionLayout>(R.id.bottom_sheet_root)
                .setTransitionListener(motionListener)
            root
        }
            ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal path, animated or direct.
        dismissListener?.onDismiss()
    }

    abstract fun getLayoutResId(): Int?

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun dismissDialog() {
        // Skips the transition and does not set forceDismiss.
        super.dismiss()
    }

    fun setDismissListener(listener: DismissListener) {
        // Replaces any earlier listener; only one is kept.
        dismissListener = listener
    }
}
