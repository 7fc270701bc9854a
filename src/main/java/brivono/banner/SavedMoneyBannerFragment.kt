/*
 * Shows one flow step with a saved money amount. The amount goes into the arguments bundle through
 * newInstance and is read back lazily. onViewCreated puts the formatted number and a matching
 * plural word into two text views. onViewReady makes room for the logo below the status bar and
 * for the card above the navigation bar.
 */
package brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.flow.FlowChildFragment
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.media.PriceFormatter
import ru.obterel.android.R
import app.ui.binding.SavedMoneyCardBinding as BrivoNoSavedMoneyBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView

internal class SavedMoneyBannerFragment : FlowChildFragment() {

    companion object {
        private const val ARG_SAVED_MONEY = "BrivoNoSavedMoneyBannerFragment.ARG_SAVED_MONEY"

        /**
         * The amount is kept in the arguments rather than a field, so it survives when Android
         * rebuilds the fragment with its no-argument constructor.
         */
        fun newInstance(savedMoney: Int): SavedMoneyBannerFragment {
            return SavedMoneyBannerFragment().apply {
                arguments = bundleOf(ARG_SAVED_MONEY to savedMoney)
            }
        }
    }

    private val flowStep: UserBrivoNoView.StoryType = UserBrivoNoView.StoryType.SAVED_MONEY

    private val binding by viewBinding(BrivoNoSavedMoneyBannerBinding::bind)

    /**
     * This fails if the fragment has no arguments, and reads 0 if the key is absent. Create the
     * fragment through newInstance.
     */
    private val savedMoney by lazy { requireArguments().getInt(ARG_SAVED_MONEY) }

    override fun getLayoutResId(): Int? = R.layout.year_review_saved_money_banner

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // The plural form is chosen by the locale's rules for savedMoney. No format arguments
            // are passed, so the digits come only from tvSavedMoney on the next line.
            tvPluralMoney.text = resources.getQuantityString(R.plurals.money, savedMoney)
            tvSavedMoney.text = PriceFormatter.format(savedMoney)
        }
    }
}
