package popup

import android.view.View
import com.skydoves.balloon.Balloon

/** Shows the balloon under its anchor view. */
fun showBalloon(anchor: View, balloon: Balloon) {
    balloon.showAlignBottom(anchor)
}
