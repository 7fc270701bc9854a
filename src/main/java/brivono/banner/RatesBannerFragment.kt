/*
 * Shows a year-review banner of a single count passed in through arguments, displayed as digits
 * plus a plural label fitted to that number. onViewReady then moves the logo below the status bar
 * and the card above the navigation bar.
 */
package brivono.banner

import android.os.Bundle
import android.view.View
import app.ui.binding.RatesCountBinding
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.flow.FlowChildFragment
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.StoryType

class RatesBannerFragment : FlowChildFragment() {
    private val countType = StoryType.COUNT_RATES
    private val binding by viewBinding(RatesCountBinding::bind)

    /**
     * Read lazily from the arguments. A missing key yields 0.
     */
    private val count: Int by lazy { requireArguments().getInt(ARG_COUNT_RATES) }

    override fun getLayoutResId() = R.layout.fragment_banner_rates

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        ratesCount.text = count.toString()
        // The plural label follows the locale's quantity rules, so the same count can need a
        // different form in a different language.
        ratesPlural.text = resources.getQuantityText(R.plurals.ratesPlur, count)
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
        private const val ARG_COUNT_RATES = "BrivoNoCountRatesBannerFragment.ARG_COUNT_RATES"

        /**
         * The count is saved under ARG_COUNT_RATES, which must match the key the count property
         * reads.
         */
        fun newInstance(countRates: Int) = RatesBannerFragment().apply {
            arguments = Bundle().apply { putInt(ARG_COUNT_RATES, countRates) }
        }
    }
}
