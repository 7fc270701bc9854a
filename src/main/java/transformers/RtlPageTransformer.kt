package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The cube turn of [DefaultPageTransformer] for right-to-left layouts, where the next story comes
 * from the left.
 */
class RtlPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.cameraDistance = page.width * DefaultPageTransformer.CAMERA_DISTANCE_FACTOR
        page.pivotX = if (position < 0f) 0f else page.width.toFloat()
        page.pivotY = page.height * 0.5f
        page.rotationY = -DefaultPageTransformer.MAX_ROTATION * position
    }
}
