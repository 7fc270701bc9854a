/*
 * Renders what HomePresenter pushes through the CheckoutView methods. User actions go back to the
 * presenter, or open sheets on the child fragment manager. The address and self-delivery flag from
 * showAddress and showCity are kept only to fill the address check modal. The catalog adapter is
 * rebuilt with each view and dropped in onDestroyView, while the other adapters live as long as
 * the fragment. Scrolling the catalog selects the matching category in the bar, and tapping a
 * category scrolls the catalog to it.
 */
package ru.obterel.android.feature.catalog.screens.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bonus.BonusBottomSheet
import app.bonus.CheckAddressModal
import app.bonus.DeliveryTimeModal
import app.cart.CartInfoModel
import app.catalog3.UserBonusesModel
import app.checkout2.CheckoutView
import app.di.DialogComponent
import app.model2.Cart
import app.model2.Delivery
import app.model2.Order
import app.model2.PromoPage
import app.model2.ScoreOrderInfo
import app.model3.CatalogCategoryAdapterModel
import app.model3.MainCatalogAdapterModel
import app.search.SearchDishDialog
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.binding.FragmentHomeBinding
import catalog.home.adapter.CatalogAdapter
import catalog.home.adapter.CatalogAdapter.CatalogAction
import catalog.home.adapter.CategoryAdapter
import catalog.home.adapter.OrderAdapter
import catalog.home.adapter.ReviewAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import com.github.terrakok.cicerone.Router
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ui.stoplist.StopListNewDialog

/**
 * The home catalog: the categories bar, the catalog list (vertical, or one horizontal row per
 * category when the settings flag asks for it), the cart button, the city, address and delivery
 * time of the cart, the stories (promo pages and the year in review, opened in the banner pager),
 * the current orders, the user's bonuses, and the sheets opened from here (search, sort, product
 * card, stop list, welcome bonus, address check, delivery time, rating of the last order).
 */
class HomeFragment : BaseFragment2(), CheckoutView {

    /**
     * The component fills this field in onCreate, and providePresenter hands that instance to
     * Moxy. A host without a DialogComponent leaves the field unset, and then the lateinit read in
     * providePresenter throws.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: HomePresenter

    /**
     * Passes the deep-link ids on before the presenter is used, with NO_ID turned into null. For
     * example, newInstance(categoryId = 5) stores 5 and -1, so setInitialItem gets (5, null); no
     * arguments at all gives (null, null).
     */
    @ProvidePresenter
    fun providePresenter(): HomePresenter = presenter.apply {
        setInitialItem(
            arguments?.getInt(EXTRA_CATEGORY_ID, NO_ID)?.takeIf { it != NO_ID },
            arguments?.getInt(EXTRA_PRODUCT_ID, NO_ID)?.takeIf { it != NO_ID }
        )
    }

    private val binding by viewBinding(FragmentHomeBinding::bind)

    /**
     * Nullable because it belongs to one view: it is set in onViewCreated and cleared in
     * onDestroyView, so calls outside that span, such as submitCatalog, are dropped.
     */
    private var catalogAdapter: CatalogAdapter? = null

    private val categoryAdapter = CategoryAdapter { position -> onCategoryClicked(position) }

    /** The main tabs' router: the current order opens inside the tabs, as the launch opens it. */
    lateinit var router: Router

    private val orderAdapter = OrderAdapter { orderId ->
        router.navigateTo(ScreenRouter.openOrderRemake(orderId, false))
    }

    private val storiesAdapter: ReviewAdapter = ReviewAdapter(object : ReviewAdapter.PageClickListener {
        override fun onPageClick(pageId: Int) {
            // The pager gets the tapped id plus every id in the strip, in strip order; tapping 12
            // in a strip of 7, 12, 15 sends (12, [7, 12, 15]).
            val pages = storiesAdapter.currentList.map { it.id }.toIntArray()
            showPages(pageId, pages)
        }
    })

    private var street = ""
    private var houseNumber = ""
    private var isSelfDelivery = false

    override fun getLayoutResId(): Int = R.layout.fragment_home

    override fun onCreate(savedInstanceState: Bundle?) {
        if (hasComponent(DialogComponent::class.java)) {
            requireComponent(DialogComponent::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The horizontal flag is read from the cache once per view, so a change applies when the
        // view is next created.
        val adapter = CatalogAdapter(
            isHorizontal = cache.isHorizontalCatalog,
            action = ::onCatalogAction,
            onTagClickListener = { categoryId, tagId -> presenter.onTagClicked(categoryId, tagId) }
        )
        catalogAdapter = adapter

        binding.homeCatalog.layoutManager = LinearLayoutManager(requireContext())
        binding.homeCatalog.adapter = adapter
        // Keeps the categories bar in step with the catalog: the category of the first visible row
        // is selected in the bar and scrolled into view.
        binding.homeCatalog.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (first == RecyclerView.NO_POSITION) return
                val categoryId = adapter.getCategoryId(first)
                // indexOfFirst gives -1 when the bar has no such category. That case and an
                // already selected position change nothing, so the bar is not re-scrolled on every
                // scroll event.
                val position = categoryAdapter.currentList.indexOfFirst { it.id == categoryId }
                if (position >= 0 && position != categoryAdapter.selectedPosition) {
                    categoryAdapter.selectPosition(position)
                    binding.homeCategories.smoothScrollToPosition(position)
                }
            }
        })

        binding.homeCategories.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.homeCategories.adapter = categoryAdapter
        binding.homeOrders.layoutManager = LinearLayoutManager(requireContext())
        binding.homeOrders.adapter = orderAdapter
        binding.homeStories.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.homeStories.adapter = storiesAdapter

        binding.homeRefresh.setOnRefreshListener { presenter.refresh() }
        binding.homeSearch.setOnClickListener {
            SearchDishDialog.newInstance().show(childFragmentManager, SearchDishDialog::class.java.simpleName)
        }
        binding.homeSort.setOnClickListener {
            SortCatalogDialog.createDialog().show(childFragmentManager, SortCatalogDialog::class.java.simpleName)
        }
        binding.homeAddressLayout.setOnClickListener {
            CheckAddressModal.newInstance(street, houseNumber, isSelfDelivery)
                .show(childFragmentManager, CheckAddressModal::class.java.simpleName)
        }
        binding.homeDeliveryInfo.setOnClickListener { presenter.onDeliveryTimeClicked() }
        binding.homeCartButton.setOnClickListener { mainRouter.navigateTo(ScreenRouter.openCartDelivery()) }
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the fragment holds no adapter of the destroyed
        // view.
        catalogAdapter = null
        super.onDestroyView()
    }

    private fun onCategoryClicked(position: Int) {
        // getOrNull ignores a position that the current list no longer has.
        val category = categoryAdapter.currentList.getOrNull(position) ?: return
        // The category is selected before scrolling, so the scroll listener then finds the landing
        // category already selected and leaves the bar as it is.
        categoryAdapter.selectPosition(position)
        scrollToCategory(category.id)
    }

    private fun scrollToCategory(categoryId: Int) {
        // Nothing scrolls when there is no adapter (no view) or the category is not in the catalog
        // (negative position); offset 0 puts the category's first row at the top.
        val position = catalogAdapter?.findCategoryPosition(categoryId) ?: return
        if (position >= 0) {
            (binding.homeCatalog.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }

    private fun onCatalogAction(action: CatalogAction) {
        when (action) {
            is CatalogAction.AddAction -> presenter.onAddItem(action.item)
            is CatalogAction.RemoveAction -> presenter.onRemoveItem(action.item)
            is CatalogAction.OpenAction -> openProduct(action.item.id)
        }
    }

    private fun openProduct(productId: Int) {
        CartItemDialog().apply {
            // Only the product id is filled in. The tag is this fragment's canonical class name,
            // or empty if it has none.
            arguments = CartItemDialog.createArguments(
                cartInfo = CartInfoModel(productId, null, false, null, false),
                tag = HomeFragment::class.java.canonicalName.orEmpty()
            )
        }.show(childFragmentManager, CartItemDialog::class.java.simpleName)
    }

    override fun showCategories(categories: List<CatalogCategoryAdapterModel>) {
        categoryAdapter.submitList(categories)
        binding.homeCategories.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showOrders(orders: List<Order>) {
        orderAdapter.submitList(orders)
        binding.homeOrders.visibility = if (orders.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showStories(stories: List<PromoPage>, isHasUserBrivoNo: Boolean) {
        // The year in review leads the stories as a page of its own, which the banner pager opens as UserBrivoNoFragment
        val pages = if (isHasUserBrivoNo) listOf(PromoPage(UserBrivoNoFragment.FLOW_SEED, null, "")) + stories else stories
        // the strip starts at its first story, the year in review too when it comes in ahead of the others
        storiesAdapter.submitList(pages) { if (view != null) binding.homeStories.scrollToPosition(0) }
        // The strip hides only when there are neither promo pages nor the year in review.
        binding.homeStories.visibility = if (pages.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showBonuses(bonusesPercent: Int, sizeOfBonuses: Int) {
        BonusBottomSheet(binding.root as ViewGroup).apply {
            showBonuses(bonusesPercent, sizeOfBonuses)
            expand()
        }
        cache.isWelcomeBonusShowed = true
    }

    override fun submitCatalog(catalog: List<MainCatalogAdapterModel>) {
        catalogAdapter?.submitCatalog(catalog)
    }

    override fun showPages(pageId: Int, pageIdArray: IntArray) {
        mainRouter.navigateTo(ScreenRouter.openBannerPager(pageId, pageIdArray))
    }

    /**
     * Either id may be null; with both, the catalog scrolls to the category and then the product
     * card opens over it.
     */
    override fun showProductCategory(categoryId: Int?, productId: Int?) {
        categoryId?.let { scrollToCategory(it) }
        productId?.let { openProduct(it) }
    }

    override fun showStopList(stopList: List<StopListNewDialog.StopListItem>) {
        StopListNewDialog.newInstance(stopList, true)
            .show(childFragmentManager, StopListNewDialog::class.java.simpleName)
    }

    override fun showLoader(show: Boolean) {
        // The center loader stays hidden while pull to refresh shows its own spinner: show true
        // while refreshing still gives GONE.
        binding.homeLoader.visibility = if (show && !binding.homeRefresh.isRefreshing) View.VISIBLE else View.GONE
    }

    override fun showEmptyState(show: Boolean) {
        binding.homeEmpty.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE keeps the catalog's place in the layout while the empty view shows.
        binding.homeCatalog.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun showAddress(street: String, number: String) {
        this.street = street
        this.houseNumber = number
        // Blank parts are dropped before joining: street "A" with number "5" gives "A, 5", and
        // street "A" with a blank number gives "A".
        binding.homeAddress.text = listOf(street, number).filter { it.isNotBlank() }.joinToString(", ")
    }

    override fun showCity(cityName: String, isSelfDelivery: Boolean) {
        this.isSelfDelivery = isSelfDelivery
        binding.homeCity.text = cityName
    }

    override fun showEmpty() {
        showEmptyState(true)
    }

    override fun showCart(cart: Cart) {
        // The button hides for an empty cart, and its count and totals are updated only while the
        // cart has items.
        binding.homeCartButton.visibility = if (cart.items.isEmpty()) View.GONE else View.VISIBLE
        binding.homeCartButton.setLoading(cart.isUpdating)
        if (cart.items.isNotEmpty()) {
            binding.homeCartButton.setCartItemCount(cart.totalPointsText)
            binding.homeCartButton.setTotalAmount(cart.paymentPrice.toFloat())
            binding.homeCartButton.updateMinimumAmount(cart.minimumAmount, cart.productsPrice)
        }
    }

    override fun showScoreModel(model: UserBonusesModel) {
        val bonuses = requireView().findViewById<TextView>(R.id.home_bonuses)
        // A balance that is not a whole number, such as "12.5", gives null, which hides the label
        // and clears its text. "120" shows through the plural format with 120.
        val count = model.userBonuses.toIntOrNull()
        bonuses.visibility = if (model.isBonusSystemEnabled && model.isUserRegisterInBonus && count != null) View.VISIBLE else View.GONE
        bonuses.text = count?.let { resources.getQuantityString(R.plurals.profile_history_bonuses_format, it, it) }
    }

    override fun showScoreOrderInfo(scoreOrderInfo: ScoreOrderInfo) {
        RatingOrderRedesignFragment.newInstance(scoreOrderInfo.id)
            .show(childFragmentManager, RatingOrderRedesignFragment::class.java.simpleName)
    }

    override fun setRefreshing(show: Boolean) {
        binding.homeRefresh.isRefreshing = show
    }

    override fun showDeliveryTime(
        deliveryType: Delivery.DeliveryType,
        deliveryDate: Date?,
        deliveryTime: Int?,
        displayTimeZone: String?
    ) {
        // The delivery type travels as its ordinal, so the modal relies on the enum's declaration
        // order.
        DeliveryTimeModal.newInstance(deliveryType.ordinal, deliveryDate, deliveryTime, displayTimeZone)
            .show(childFragmentManager, DeliveryTimeModal::class.java.simpleName)
    }

    override fun showDeliveryInfo(
        deliveryType: Delivery.DeliveryType,
        deliveryDate: Date?,
        deliveryTime: Int?,
        displayTimeZone: String?
    ) {
        // The date shows as day.month hours:minutes in displayTimeZone when one is given, and in
        // the device's zone otherwise. A null date leaves the text empty, and TimeZone.getTimeZone
        // falls back to GMT for an unknown id.
        binding.homeDeliveryInfo.text = deliveryDate?.let { date ->
            SimpleDateFormat("dd.MM HH:mm", Locale.getDefault()).apply {
                displayTimeZone?.let { timeZone = TimeZone.getTimeZone(it) }
            }.format(date)
        }.orEmpty()
    }

    companion object {
        private const val EXTRA_CATEGORY_ID = "HomeFragment.EXTRA_CATEGORY_ID"
        private const val EXTRA_PRODUCT_ID = "HomeFragment.EXTRA_PRODUCT_ID"
        /**
         * Stands for no id, since a Bundle int cannot hold null; a real id of -1 would read as
         * none.
         */
        private const val NO_ID = -1

        /**
         * Null ids are stored as NO_ID and turned back into null in providePresenter.
         */
        fun newInstance(categoryId: Int? = null, productId: Int? = null) = HomeFragment().apply {
            arguments = bundleOf(
                EXTRA_CATEGORY_ID to (categoryId ?: NO_ID),
                EXTRA_PRODUCT_ID to (productId ?: NO_ID)
            )
        }
    }
}
