package utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard from the window of the focused view (or the activity's decor view).
 */
object KeyboardUtils {
    fun hide(context: Context) {
        val activity = context as? Activity ?: return
        hideKeyboard(activity)
    }

    fun hide(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        hide(view)
        view.clearFocus()
    }
}
