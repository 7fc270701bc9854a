/*
 * Shows an order count passed in through the fragment's arguments. newInstance stores the count in
 * a Bundle, count reads it lazily on first use, and onViewCreated writes the number along with the
 * plural form chosen for it. Once the view is ready, the logo and the card get margins matching
 * the status bar and navigation bar insets.
 */
package brivono.banner

import android.os.Bundle
import android.view.View
import app.ui.binding.OrdersCongratBinding
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.flow.FlowChildFragment
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.StoryType

/**
 * The year-in-review story with the number of orders the user made this year.
 */
class OrdersCountBannerFragment : FlowChildFragment() {
    private val binding by viewBinding(OrdersCongratBinding::bind)

    private val countType = StoryType.COUNT_ORDERS

    /**
     * requireArguments throws IllegalStateException when the fragment was created without
     * arguments, and getInt returns 0 when the key is absent.
     */
    private val count: Int by lazy { requireArguments().getInt(ARG_COUNT_ORDERS) }

    override fun getLayoutResId() = R.layout.fragment_banner_orders

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        ordersCount.text = count.toString()
        // getQuantityText picks the plural category for count by the locale's rules. For example,
        // a count of 1 selects the one form in English.
        ordersPlural.text = resources.getQuantityText(R.plurals.ordersPlur, count)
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
        private const val ARG_COUNT_ORDERS = "BrivoNoCountOrdersBannerFragment.ARG_COUNT_ORDERS"

        /**
         * Keeping the count in the arguments lets it survive recreation, because the framework
         * restores a fragment's arguments.
         */
        fun newInstance(countOrders: Int) = OrdersCountBannerFragment().apply {
            arguments = Bundle().apply { putInt(ARG_COUNT_ORDERS, countOrders) }
        }
    }
}
