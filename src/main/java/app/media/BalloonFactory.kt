/*
 * Creates tooltip balloons that share one fixed look. The resource and fragment variants only
 * resolve the text, context and lifecycle owner, then all delegate to createBalloonWithText, which
 * configures a Balloon.Builder and builds it.
 */
package app.media

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import ru.obterel.android.R

object BalloonFactory {

    fun createBalloonFromRes(context: Context, lifecycle: LifecycleOwner, stringId: Int): Balloon {
        val text = context.getString(stringId)
        return createBalloonWithText(context, lifecycle, text)
    }

    fun createFragmentBalloon(frg: Fragment, stringRes: Int): Balloon {
        val text = frg.getString(stringRes)
        return createFragmentBalloonWithText(frg, text)
    }

    fun createFragmentBalloonWithText(frg: Fragment, text: String): Balloon {
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // fragment variants must be called while it is attached.
        val context = frg.requireContext()
        // The view lifecycle owner exists only while the fragment has a view, between onCreateView
        // and onDestroyView; outside that window this getter throws.
        val lifecycle = frg.viewLifecycleOwner
        return createBalloonWithText(context, lifecycle, text)
    }

    /**
     * Every styling value here is a fixed resource, so only the text and lifecycle owner differ
     * between balloons.
     */
    fun createBalloonWithText(context: Context, lifecycle: LifecycleOwner, text: String): Balloon {
        val builder = Balloon.Builder(context)
        builder.setWidth(Int.MIN_VALUE)
        builder.setHeight(Int.MIN_VALUE)
        builder.setBackgroundColorResource(R.color.transparent)
        builder.setArrowColorResource(R.color.baloon_bg)
        builder.setArrowDrawableResource(R.drawable.balloon_arrow)
        builder.setBackgroundDrawableResource(R.drawable.balloon_music_vol_bg)
        builder.setText(text)
        builder.setTextColorResource(R.color.accent_white)
        builder.setTextTypeface(Typeface.DEFAULT_BOLD)
        builder.setTextSizeResource(R.dimen.text_size)
        builder.setDismissWhenClicked(true)
        builder.setArrowSize(Int.MIN_VALUE)
        builder.setArrowDrawableResource(R.drawable.balloon_arrow)
        builder.setArrowAlignAnchorPadding(context.resources.getDimensionPixelSize(R.dimen.eda1_tiny))
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
        builder.setLifecycleOwner(lifecycle)
        builder.build()
        return builder.build()
    }
}
