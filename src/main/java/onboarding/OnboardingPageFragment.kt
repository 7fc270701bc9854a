/*
 * Shows one onboarding page whose layout and two-part title come from the arguments set by create.
 * onViewCreated joins the two title strings with a space and paints one of them in the brand
 * colour.
 */
package onboarding

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.obterel.android.R
import app.ui.base.BaseFragment2

class OnboardingPageFragment : BaseFragment2() {
    companion object Factory {
        /**
         * All four values go into the arguments bundle, which getLayoutResId and onViewCreated
         * read back through requireArguments, so a page made without create throws there.
         */
        fun create(onboardingLayout: Int, titlePart1: Int, titlePart2: Int, isTitleColoredPart1: Boolean): OnboardingPageFragment {
            val fragment = OnboardingPageFragment()
            val arguments = Bundle(4)
            arguments.putInt("ru.dlvry.sushimama.extra.LAYOUT", onboardingLayout)
            arguments.putInt("ru.dlvry.sushimama.extra.TITLE_PART1", titlePart1)
            arguments.putInt("ru.dlvry.sushimama.extra.TITLE_PART2", titlePart2)
            arguments.putBoolean("ru.dlvry.sushimama.extra.TITLE_COLORED1", isTitleColoredPart1)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Builds the title in a mutable builder and returns an immutable SpannedString copy. For
     * example, parts "Order" and "fast" give "Order fast", with the span on 0 to 5 when the flag
     * is true and on 6 to 10 when it is false.
     */
    private fun buildTitle(titlePart1: Int, titlePart2: Int, isTitleColoredPart1: Boolean): SpannedString {
        val brandColor = ContextCompat.getColor(requireContext(), R.color.brand)
        val builder = SpannableStringBuilder()
        if (isTitleColoredPart1) {
            // INCLUSIVE_EXCLUSIVE widens the span for text inserted at its start but not at its
            // end, so the appended space and second part stay uncoloured.
            val flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            val span = ForegroundColorSpan(brandColor)
            val titlePart1Start = builder.length
            val titlePart1Text = getString(titlePart1)
            builder.append(titlePart1Text)
            builder.setSpan(span, titlePart1Start, builder.length, flag)
            builder.append(" ")
            val titlePart2Text = getString(titlePart2)
            builder.append(titlePart2Text)
        } else {
            val titlePart1Text = getString(titlePart1)
            builder.append(titlePart1Text)
            builder.append(" ")
            val flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            val span = ForegroundColorSpan(brandColor)
            val titlePart2Start = builder.length
            val titlePart2Text = getString(titlePart2)
            builder.append(titlePart2Text)
            builder.setSpan(span, titlePart2Start, builder.length, flag)
        }
        return SpannedString(builder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setProgressEnabled(false)
        super.onCreate(savedInstanceState)
    }

    /**
     * The layout is chosen per page at runtime from the arguments rather than fixed in the class.
     */
    override fun getLayoutResId(): Int = requireArguments().getInt("ru.dlvry.sushimama.extra.LAYOUT")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every layout passed to create needs a TextView with the id onboardingTitleTxt, since the
        // title is set on it without a null check.
        view.findViewById<TextView>(R.id.onboardingTitleTxt).text = this.buildTitle(
            requireArguments().getInt("ru.dlvry.sushimama.extra.TITLE_PART1"),
            requireArguments().getInt("ru.dlvry.sushimama.extra.TITLE_PART2"),
            requireArguments().getBoolean("ru.dlvry.sushimama.extra.TITLE_COLORED1")
        )
    }
}
