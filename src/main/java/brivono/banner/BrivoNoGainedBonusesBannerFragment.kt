/*
 * Shows a year-review banner with the number of bonuses the user gained. newInstance puts the
 * count in the arguments, and the fragment reads it lazily. When the view is created, the
 * formatted number and a matching plural word are set in two separate views. Once the view is
 * ready, inset margins keep the logo and the card clear of the status and navigation bars.
 */
package brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.flow.FlowChildFragment
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import app.ui.binding.BonusesGainedBinding as BrivoNoGainedBonusesBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.StoryType
import app.media.PriceFormatter

class BrivoNoGainedBonusesBannerFragment : FlowChildFragment() {

    private val bannerType: StoryType = StoryType.GAINED_BONUSES

    /**
     * getInt yields 0 when the key is absent, so the banner then shows zero bonuses rather than
     * failing.
     */
    private val gainedBonuses: Int by lazy { requireArguments().getInt(ARG_GAINED_BONUSES) }
    private val binding by viewBinding(BrivoNoGainedBonusesBannerBinding::bind)

    override fun getLayoutResId(): Int = R.layout.year_review_gained_bonuses_banner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        tvGainedBonuses.text = gainedBonuses.let(PriceFormatter::format)
        // The count only picks the plural form; for example, 1 and 5 can select different forms.
        // No format args are passed, so the number itself comes from the view set above.
        tvPluralBonuses.text = resources.getQuantityString(R.plurals.text_pural_bonuses, gainedBonuses)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.ivLogo.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }
        binding.cardView.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
    }

    companion object {

        private const val ARG_GAINED_BONUSES = "BrivoNoGainedBonusesBannerFragment.ARG_GAINED_BONUSES"

        fun newInstance(gainedBonuses: Int) = BrivoNoGainedBonusesBannerFragment().apply {
            arguments = bundleOf(ARG_GAINED_BONUSES to gainedBonuses)
        }
    }
}
