/*
 * Shows custom snackbars anchored to the top of the screen from a fragment. Each public entry
 * point picks a background drawable and calls one private builder. That builder inflates a toast
 * layout, swaps it into the snackbar's own layout, and pins it to the top center with a top-inset
 * margin. A tap on the toast dismisses it. The anchor is the dialog window for a DialogFragment
 * and the activity window otherwise. Nothing is shown when no window view exists.
 */
package app.snackbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.base.HeightBottomSheet
import app.ui.binding.ToastBinding
import com.google.android.material.snackbar.Snackbar
import insets.applyInsetter
import ru.obterel.android.R

object SnackbarHelper {
    private fun showSnackbar(
        fragment: Fragment,
        text: CharSequence,
        duration: Int,
        @DrawableRes backgroundResources: Int
    ) {
        val binding = ToastBinding.inflate(LayoutInflater.from(fragment.requireContext()))
        binding.toastMessage.text = text
        binding.root.setBackgroundResource(backgroundResources)

        // Only for HeightBottomSheet fragments is the toast content padded by the status-bar
        // inset.
        if (fragment is HeightBottomSheet) {
            binding.root.applyInsetter { type(statusBars = true) { padding() } }
        }
        // A dialog has its own window, so the snackbar attaches there to appear over the dialog
        // rather than under it.
        val rootView: View = (if (fragment is DialogFragment) {
            fragment.requireDialog().window?.decorView?.rootView
        } else {
            fragment.requireActivity().window.decorView.rootView
        }) ?: return

        val snackbar = Snackbar.make(
            rootView,
            text,
            duration
        )
        (snackbar.view as? Snackbar.SnackbarLayout)?.apply {
            // Clears the default snackbar content so only the inflated toast remains.
            this.removeAllViews()
            this.setBackgroundColor(ContextCompat.getColor(rootView.context, 2131035119))
            this.addView(binding.root)

            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            // FrameLayout parents get top-center gravity. For CoordinatorLayout parents the same
            // flags go into the params' c field. Any other parent type keeps its position.
            when (params) {
                is FrameLayout.LayoutParams -> {
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }

                is CoordinatorLayout.LayoutParams -> {
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
            }
            // Wraps the width so the toast is sized to its content instead of spanning the screen.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            val rootWindowInsets = ViewCompat.getRootWindowInsets(rootView)
            // When no root insets are available, the top margin stays as it was.
            if (rootWindowInsets != null) {
                rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).let {
                    // Example: a b value of 24 px plus a 16 px snackbar_top_inset_padding gives a
                    // 40 px top margin.
                    val topInsetMargin =
                        it.top + fragment.resources.getDimensionPixelSize(R.dimen.snackbar_top_inset_padding)
                    params.setMargins(
                        params.leftMargin,
                        topInsetMargin,
                        params.rightMargin,
                        params.bottomMargin
                    )
                }
            }
            // Reassigning the params makes the layout apply the changed gravity, width and margin.
            this.layoutParams = params

            // Tapping the toast calls dismissSnackbar with the same snackbar this call built.
            binding.root.setOnClickListener { dismissSnackbar(snackbar, it) }
            snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
            snackbar.show()
        }
    }


    /**
     * Only the snackbar is used; the clicked view argument is ignored.
     */
    private fun dismissSnackbar(snackbar: Snackbar, view: View) {
        snackbar.dismiss()
    }

    fun show(fragment: Fragment, text: CharSequence, duration: Int) {
        // Uses the bg_snackbar background; showText uses bg_defense instead.
        showSnackbar(fragment, text, duration, R.drawable.bg_snackbar)
    }

    /**
     * Lets the caller supply any drawable resource as the background.
     */
    fun showWithBackground(
        activity: Fragment,
        text: CharSequence,
        duration: Int,
        @DrawableRes backgroundResources: Int
    ) {
        showSnackbar(activity, text, duration, backgroundResources)
    }

    fun showResource(fragment: Fragment, resId: Int, duration: Int) {
        // getText keeps any styling in the string resource, which is then shown with the
        // bg_defense background.
        val text = fragment.resources.getText(resId)
        showText(fragment, text, duration)
    }

    fun showText(fragment: Fragment, text: CharSequence, duration: Int) {
        showSnackbar(fragment, text, duration, R.drawable.bg_defense)
    }

    // The forms the screens call: through toasterInstance, as a toast, or with a string resource
    val toasterInstance: SnackbarHelper
        get() = this

    fun showSnackbar(fragment: Fragment, text: CharSequence, duration: Int) = show(fragment, text, duration)

    fun showMessage(fragment: Fragment, text: CharSequence, duration: Int) = show(fragment, text, duration)

    fun show(fragment: Fragment, resId: Int, duration: Int) = showResource(fragment, resId, duration)

    fun showToast(fragment: Fragment, text: CharSequence, duration: Int) = showText(fragment, text, duration)

    fun showToast(fragment: Fragment, resId: Int, duration: Int) = showResource(fragment, resId, duration)

    fun showToastRes(fragment: Fragment, resId: Int, duration: Int) = showResource(fragment, resId, duration)

    fun showTextRes(fragment: Fragment, resId: Int, duration: Int) = showResource(fragment, resId, duration)
}
