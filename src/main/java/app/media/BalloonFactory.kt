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
import com.skydoves.balloon.Balloon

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
        builder.p1(Int.MIN_VALUE)
        builder.b1(Int.MIN_VALUE)
        builder.i1(R.color.transparent)
        builder.f1(R.color.baloon_bg)
        builder.Z0(R.drawable.balloon_arrow)
        builder.a1(R.drawable.balloon_music_vol_bg)
        builder.j1(text)
        builder.k1(R.color.accent_white)
        builder.o1(Typeface.DEFAULT_BOLD)
        builder.n1(R.dimen.text_size)
        builder.c1(true)
        builder.Y0(Int.MIN_VALUE)
        builder.T0(R.drawable.balloon_arrow)
        builder.U0(ContextCompat.e(context, R.dimen.eda1_tiny))
        builder.W0(f4.b_2.ALIGN_ANCHOR)
        builder.X0(f4.c_2.ALIGN_ANCHOR)
        builder.e1(lifecycle)
        builder.a()
        return builder.a()
    }
}
