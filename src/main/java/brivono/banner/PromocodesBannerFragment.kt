/*
 * Shows a year-review banner with one count, which newInstance puts into the fragment arguments.
 * onViewCreated shows the count as digits beside a plural word picked for that number. onViewReady
 * then adds system-bar insets as margins on the logo and card.
 */
package brivono.banner

import android.os.Bundle
import android.view.View
import app.ui.binding.PromocodesCountBinding
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.flow.FlowChildFragment
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.StoryType

class PromocodesBannerFragment : FlowChildFragment() {
    private val binding by viewBinding(PromocodesCountBinding::bind)

    private val countType = StoryType.COUNT_PROMOCODES

    /**
     * getInt gives 0 when the key is absent, so a fragment built without newInstance shows 0 with
     * the locale's plural form for zero.
     */
    private val count: Int by lazy { requireArguments().getInt(ARG_COUNT_PROMOCODES) }

    override fun getLayoutResId() = R.layout.fragment_banner_promocodes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        promocodesCount.text = count.toString()
        // getQuantityText chooses the plural form by the locale's rules for count. In English, for
        // example, 1 takes the "one" form and 2 the "other" form.
        promocodesPlural.text = resources.getQuantityText(R.plurals.promocodesPlur, count)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.logo.applyInsetter {
            type(statusBars = true) { margin() }
        }
        binding.cardView.applyInsetter {
            type(navigationBars = true) { margin() }
        }
    }

    companion object {
        private const val ARG_COUNT_PROMOCODES = "BrivoNoCountPromocodesBannerFragment.ARG_COUNT_PROMOCODES"

        /**
         * The count is stored under ARG_COUNT_PROMOCODES, the same key the count property reads.
         */
        fun newInstance(countPromocodes: Int) = PromocodesBannerFragment().apply {
            arguments = Bundle().apply { putInt(ARG_COUNT_PROMOCODES, countPromocodes) }
        }
    }
}
