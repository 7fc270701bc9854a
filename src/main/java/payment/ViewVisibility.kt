package payment

import android.view.View
import androidx.core.view.isVisible

/** Shows the view when visible is true, else takes it out of the layout (View.isVisible). */
fun hideView(view: View, visible: Boolean) {
    view.isVisible = visible
}
