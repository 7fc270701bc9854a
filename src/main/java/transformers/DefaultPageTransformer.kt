package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Turns the stories like the faces of a cube: the page leaving to the left swings about its right
 * edge, the one coming from the right about its left edge.
 */
class DefaultPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.cameraDistance = page.width * CAMERA_DISTANCE_FACTOR
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        page.rotationY = MAX_ROTATION * position
    }

    companion object {
        internal const val MAX_ROTATION = 90f
        internal const val CAMERA_DISTANCE_FACTOR = 20f
    }
}
