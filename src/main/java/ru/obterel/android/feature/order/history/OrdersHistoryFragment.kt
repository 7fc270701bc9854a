/*
 * Shows a paged history of the user's orders through an injected Moxy presenter, which calls back
 * through the view methods to switch between shimmer, empty, connection-error and paging-progress
 * states and to feed rows to the adapter. Adapter click events become navigation to a finished
 * order, a repeat-order confirmation dialog, or a rating dialog whose fragment result asks the
 * presenter to scroll to an order. Injection runs in onCreate before the base class, so the
 * lateinit fields exist before view setup and presenter binding. When the presenter enables add
 * mode, scrolling past the bottom of the content requests the next page.
 */
package ru.obterel.android.feature.order.history

import app.orders.history.StopsView as OrdersHistoryView
import app.snackbar.ViewUtils
import analytics.Analytics
import analytics.UserAction
import app.di.DialogComponent
import app.indicator.DividerDecoration
import decoration.SectionDecoration
import app.model2.Order
import app.resources.OrderRouter as MyAppRouter
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.binding.OrdersHistoryBinding
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import dialog.RepeatOrderDialog
import insets.applyInsetter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.order.history.OrdersAdapter.OrderClickEvent
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import com.github.terrakok.cicerone.Router
import ui.stoplist.StopListNewDialog

class OrdersHistoryFragment : BaseFragment2(), OrdersHistoryView {

    override fun getLayoutResId(): Int?
        = R.layout.orders_history

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var appRouter: Router

    @InjectPresenter
    lateinit var presenter: OrdersHistoryPresenter

    private val binding: OrdersHistoryBinding by viewBinding(OrdersHistoryBinding::bind)

    /**
     * Built on first access from setupRecyclerView, after injection has set appCache; the one
     * instance belongs to the fragment, so a recreated view reuses it.
     */
    private val adapter: OrdersAdapter by lazy {
        OrdersAdapter(appCache.getScreenWidth()) { event: OrderClickEvent ->
            when (event) {
                is OrderClickEvent.OnItemClick -> {
                    router.navigateTo(ScreenRouter.openFinishedOrder(event.orderId))
                }

                is OrderClickEvent.OnRepeatClick -> {
                    showRepeatOrderDialog(event.orderId)
                }

                is OrderClickEvent.OnRatingClick -> {
                    utility.logEvent(UserAction.RATE_ORDER)
                    (RatingOrderRedesignFragment.newInstance(event.orderId, event.ratingValue))
                        .show(getChildFragmentManager(), "RatingOrderRedesign")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarTitle.setOnClickListener { v: View -> router.goBack() }
        binding.layoutEmptyOrders.btnCatalog.setOnClickListener { v: View -> router.openCatalog() }

        setupRecyclerView()

        // newInstance stores an order id only when one is given, so the order opens immediately
        // only in that case; a missing new-order flag reads as false.
        if ((requireArguments()!!.getInt(ARG_ORDER_ID, DEFAULT_ORDER_ID) != DEFAULT_ORDER_ID)) {
            (router as MyAppRouter).openOrder(requireArguments()!!.getInt(ARG_ORDER_ID, Int.MIN_VALUE), requireArguments()!!.getBoolean(ARG_IS_NEW_ORDER, false))
        }

        binding.componentConnectionError.retryButton.setOnClickListener { v: View -> reload() }
    }

    /**
     * Invoked by the connection-error retry button; paging restarts from the first page rather
     * than resuming.
     */
    fun reload() {
        presenter!!.loadFirstPage()
    }

    override fun onViewReady() {
        super.onViewReady()

        // The scroll content and the empty-state catalog block use the same inset flag set, as
        // padding and margin respectively, while the toolbar uses a different set.
        binding.scrollView.applyInsetter {
            type(false, true, false, false, false, false, false, false) {
                padding()
            }
        }

        binding.layoutEmptyOrders.toCatalogLayout.applyInsetter {
            type(false, true, false, false, false, false, false, false) {
                margin()
            }
        }

        binding.toolbarTitle.applyInsetter {
            type(false, false, true, false, false, false, false, false) {
                padding()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.ordersHistoryRecyclerView.setNestedScrollingEnabled(false)
        binding.ordersHistoryRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.ordersHistoryRecyclerView.setAdapter(adapter)
        // isPositive is the position test handed to SectionDecoration together with the divider.
        binding.ordersHistoryRecyclerView.addItemDecoration(SectionDecoration(this::isPositive, DividerDecoration(requireContext())))
    }

    /**
     * False only for position 0 and negatives: position 0 gives false, position 1 gives true.
     */
    private fun isPositive(position: Int): Boolean {
        return (position > 0)
    }

    /**
     * Registering under "repeat_order" on every call replaces the earlier listener for that key,
     * so the captured orderId is always the one from the latest click.
     */
    private fun showRepeatOrderDialog(orderId: Int) {
        val dialog = RepeatOrderDialog.create()
        dialog.show(getChildFragmentManager(), "repeat_order")

        getChildFragmentManager().setFragmentResultListener(
            "repeat_order",
            this
        ) { requestKey: String, result: Bundle ->
            if ((requestKey == "repeat_order")) {
                // A missing value falls back to 2, so only an explicit 1 triggers the repeat.
                if (result.getInt("repeat_order", 2) == 1) {
                    presenter!!.repeatOrder(orderId, true)
                }
            }
        }
    }

    /**
     * true only starts the animation and changes no visibility; false stops it, hides the shimmer
     * and reveals the scroll view.
     */
    private fun setShimmerVisible(enabled: Boolean) {
        if (enabled) {
            binding.layoutShimmer.root.startShimmer()
        } else {
            binding.layoutShimmer.root.stopShimmer()
            ViewUtils.hide(binding.layoutShimmer.root)
            ViewUtils.show(binding.scrollView)
        }
    }

    @ProvidePresenter
    fun createPresenter(): OrdersHistoryPresenter {
        return presenter!!
    }

    /**
     * Injection must precede super.onCreate so the presenter and routers are set before the base
     * class and Moxy use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)

        // Registered once per fragment instance with the fragment as lifecycle owner; a result
        // without the key scrolls to order 0, the Bundle.getInt default.
        getChildFragmentManager().setFragmentResultListener(
            "RatingOrderRedesign_request_key",
            this,
        ) { requestKey: String, result: Bundle ->
            presenter!!.scrollToOrder(result.getInt("RatingOrderRedesign_result_key"))
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returns from dialogs and other screens.
        setShimmerVisible(true)
    }

    override fun showLoading() {
        appRouter!!.goBack()
    }

    override fun showStops(stopList: List<StopListNewDialog.StopListItem>) {
        StopListNewDialog.newInstance(stopList, false)
            .show(requireActivity().getSupportFragmentManager(), "StopListNewDialog.TAG")
    }

    /**
     * true shows the connection-error block, whose retry button calls reload.
     */
    override fun setLoading(visibleType: Boolean) {
        binding.componentConnectionError.getRoot().setVisibility((if (visibleType) View.VISIBLE else View.GONE))
    }

    override fun showEmpty() {
        binding.layoutEmptyOrders.getRoot().setVisibility(View.VISIBLE)

        setShimmerVisible(false)
    }

    override fun showItems(list: List<Order>) {
        // The empty layout is hidden first so that a previous empty state does not stay visible
        // above the rows.
        ViewUtils.hide(binding.layoutEmptyOrders.emptyLayout)

        adapter.submitList(list)

        setShimmerVisible(false)
    }

    /**
     * Controls the progress bar for page loads, separate from loadingView, which setActive
     * toggles.
     */
    override fun setRefreshing(visibleType: Boolean) {
        binding.paginationProgress.setVisibility(if (visibleType) View.VISIBLE else View.GONE)
    }

    override fun setActive(visibleType: Boolean) {
        binding.loadingView.root.setVisibility((if (visibleType) View.VISIBLE else View.GONE))
    }

    override fun selectOrder(orderIndex: Int) {
        adapter.updateItem(orderIndex)
    }

    override fun setAddMode(isAdd: Boolean) {
        if (isAdd) {
            // Requests the next page once the bottom of the content has been scrolled past
            binding.scrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (v == null) {
                    return@setOnScrollChangeListener
                }

                val child: View? =
                    v.getChildAt(v.getChildCount() - 1)

                // With a child bottom of 2000, a height of 800 and scrollY 1250, diff is -50 and a
                // page is requested; at scrollY 1200, diff is 0 and nothing happens. The request
                // repeats on each scroll event while diff stays negative.
                val diff = (child!!.getBottom() - (v.getHeight() + v.getScrollY()))

                if ((diff < 0)) {
                    presenter!!.loadNextPage()
                }
            }
        } else {
            // The cast chooses NestedScrollView's overload over View.setOnScrollChangeListener, so
            // the null can be resolved.
            binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }
    }

    companion object {
        private val TAG = ("mTAG " + OrdersHistoryFragment::class.java.getSimpleName())

        private const val ARG_ORDER_ID = "OrdersHistoryFragment.ARG.orderId"
        private const val ARG_IS_NEW_ORDER = "OrdersHistoryFragment.ARG.isNewOrder"

        // Marks that no order id was passed in the arguments
        private const val DEFAULT_ORDER_ID = -208410239

        /**
         * A null orderId leaves the bundle empty, which also drops isNewOrder; onViewCreated then
         * reads DEFAULT_ORDER_ID and opens nothing.
         */
        fun newInstance(orderId: Int?, isNewOrder: Boolean): OrdersHistoryFragment {
            val args = Bundle()

            if (orderId != null) {
                args.putInt(ARG_ORDER_ID, orderId)
                args.putBoolean(ARG_IS_NEW_ORDER, isNewOrder)
            }

            val fragment = OrdersHistoryFragment()
            fragment.setArguments(args)

            return fragment
        }
    }
}

// The flow router's back and catalog actions
private fun Router.goBack() = exit()

// the catalog is the root screen of the main tabs, which the history is opened over
private fun Router.openCatalog() = backTo(null)
