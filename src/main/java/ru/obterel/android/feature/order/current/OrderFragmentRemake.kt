/*
 * Shows one order's details as a Moxy view. The presenter is handed back from providePresenter
 * with the order id and flags read from the fragment arguments. It then pushes data through the
 * OrderView callbacks (renderOrder, renderStatuses, updateAmountInfo and others), and each
 * callback fills, shows or hides parts of the bound layout. User actions flow the other way,
 * either into presenter methods (tips, help, repeat) or into dialogs and intents started from
 * here. The notification permission launcher is registered in onCreate and launched in onResume,
 * both under the same API-level and cache condition.
 */
package ru.obterel.android.feature.order.current

import app.adapters.AdditionalAdapter
import app.adapters.ProductAdapter
import app.adapters.ProductImageAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.CartInfoModel
import app.catalog2.AdditionalProductModel
import app.catalog2.Choice
import app.catalog2.ModifierModel
import app.catalog2.OrderProductModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.mapview.MapView
import app.di.DialogComponent as AppComponent
import dialogs.NewUpdateHomeDialog
import app.snackbar.dpToPx
import extensions.hide
import extensions.show
import insets.applyInsetsConfig
import delivery.tracking.BaseRouteMapFragment
import app.model2.Order
import app.model2.CourierRoute
import app.model2.Route
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import app.order.view.OrderView
import app.dialogs.EnablePushDialog
import dialog.RepeatOrderDialog
import ru.velrovio.sdk.VelroVioSDK
import ru.velrovio.sdk.TipsConfiguration
import ru.velrovio.sdk.TipsData
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter as Screens
import app.ui.binding.FragmentOrderRemakeBinding
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.courier.CourierPositionActivity
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import app.search.SearchDishDialog
import ui.stoplist.StopListNewDialog
import app.media.DateFormatter
import utils.KeyboardUtils
import app.media.OrderStatusFormatter
import app.media.PriceFormatter
import app.ui.base.viewBinding
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Serves as the OrderView for OrderPresenter; most overrides only toggle views, while the
 * map-related ones hand off to the route-map base.
 */
class OrderFragmentRemake : BaseRouteMapFragment(), OrderView {

    /**
     * Set only when requestNotificationPermission ran in onCreate; while null, the safe call in
     * requestPushPermission does nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Filled by Moxy with the instance that providePresenter returns after configuring it.
     */
    @InjectPresenter
    lateinit var presenter: OrderPresenter

    /**
     * Injected in onCreate; its exit() closes this screen, both from the toolbar and from the
     * exit() view callback.
     */
    @Inject
    lateinit var router: Router

    private val binding: FragmentOrderRemakeBinding by viewBinding(this, FragmentOrderRemakeBinding::bind)

    override val layoutResField: Int?
        get() = R.layout.fragment_order_remake

    /**
     * Injection and launcher registration run before super.onCreate; registerForActivityResult has
     * to be called before the fragment reaches the started state, so doing it here is in time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(AppComponent::class.java).inject(this)
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU); the check also skips users whose
        // pushes are already allowed or who were already asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !app.isPushAllowed && !cache.isPushRequested) {
            requestNotificationPermission()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Same condition as in onCreate; the launch depends on the launcher created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !app.isPushAllowed && !cache.isPushRequested) {
            requestPushPermission()
        }
    }

    private fun requestPushPermission() {
        permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Tapping a product row opens the cart item dialog for that product.
     */
    private val productsAdapter: ProductAdapter by lazy {
        ProductAdapter { product -> showCartItem(product) }
    }

    /**
     * Holds the gift products from renderGifts; they appear after the regular products in the same
     * list.
     */
    private val itemsAdapter: ProductImageAdapter by lazy { ProductImageAdapter() }

    private val additionalProductsAdapter: AdditionalAdapter by lazy { AdditionalAdapter() }

    /**
     * Both outcomes record that the permission was asked. Only a denial also tells the presenter,
     * and isGranted is always false in that branch.
     */
    private fun requestNotificationPermission() {
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                cache.setPermissionAsked(true)
                presenter.setPushEnabled(isGranted)
            } else {
                cache.setPermissionAsked(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbarOrderLayout.setOnClickListener {
                router.exit()
            }
            orderItems.layoutManager = LinearLayoutManager(requireContext())
            // ConcatAdapter lists the ordered products first and then the gifts, in one
            // RecyclerView.
            orderItems.adapter = ConcatAdapter(productsAdapter, itemsAdapter)
            additionalRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            additionalRecyclerView.adapter = additionalProductsAdapter

            // Passes true, so the MapKit branch runs and presenter settings load immediately
            // instead of waiting for a map callback.
            initMap(true)

            orderCourierButton.setOnClickListener {
                openCourierScreen()
            }

            orderTipsButton.setOnClickListener {
                presenter.onTipsClicked()
            }

            // Re-enabled each time the view is created; disableSelfCarArrivedButton turns it off
            // later.
            btnSelfCarArrived.isEnabled = true
            btnSelfCarArrived.setOnClickListener {
                presenter.onHelpClicked()
            }
            // Builds the rounded white status background in code, converting 24dp to pixels for
            // the corner radius.
            orderStatusesLayout.background = GradientDrawable().apply {
                mutate()
                cornerRadius = dpToPx(24).toFloat()
                setColor(ContextCompat.getColor(requireContext(), R.color.goulash_white))
            }
            ivUserBrivoNo.setOnClickListener {
                // Goes through mainRouter, not router, and passes FLOW_SEED both on its own and as
                // the single item of an int array.
                mainRouter.navigateTo(Screens.userBrivoNo(UserBrivoNoFragment.FLOW_SEED, intArrayOf(UserBrivoNoFragment.FLOW_SEED)))
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Insets: the scroll content gets side and bottom margins, the toolbar gets a top margin,
        // and the shimmer placeholder gets top and bottom padding.
        binding.orderMainScroll.applyInsetsConfig {
            applyMargins(left = true, right = true, bottom = true)
        }
        binding.toolbarOrderLayout.applyInsetsConfig {
            applyMargins(top = true)
        }
        binding.shimmerLayout.root.applyInsetsConfig {
            applyPadding(top = true, bottom = true)
        }
    }

    @ProvidePresenter
    fun providePresenter(): OrderPresenter {
        // A bundle made by create() with a null id holds no keys, so the presenter receives
        // Int.MIN_VALUE as the id and false as the new-order flag.
        presenter.setOrderId(
            requireArguments().getInt(PARAM_ORDER_ID, Int.MIN_VALUE),
            app.isPushAllowed,
            requireArguments().getBoolean(PARAM_IS_NEW_ORDER, false)
        )
        return presenter
    }

    private fun onRepeatOrderClick() {
        RepeatOrderDialog.create().show(childFragmentManager, REPEAT)
        // The listener is registered after the dialog is shown and is tied to the view lifecycle,
        // so it is removed together with the view.
        childFragmentManager.setFragmentResultListener(
            REPEAT, viewLifecycleOwner, ::onRepeatOrderResult
        )
    }

    private fun openCourierScreen() {
        CourierPositionActivity.start(requireContext(), presenter.orderNumber)
    }

    private fun onRepeatOrderResult(requestKey: String, result: Bundle) {
        // Acts only when the dialog stored REPEAT_YES (1) under the REPEAT key; a missing value
        // reads as REPEAT_NO (2) and is ignored.
        if (requestKey === REPEAT && result.getInt(REPEAT, REPEAT_NO) == REPEAT_YES) {
            presenter.repeatOrder(true)
        }
    }

    override fun renderGifts(products: List<OrderProductModel>) {
        itemsAdapter.update(products)
    }

    override fun updateAmountInfo(allDiscount: Float?, bonusesGained: Float?, order: Order) {
        // The total row shows totalAmountClean, while the deliveryPrice view shows order.amount.
        binding.totalAmount.text = PriceFormatter.format(order.totalAmountClean)
        binding.deliveryPrice.text = PriceFormatter.format(order.amount)
        showBonuses(bonusesGained)
        // A null or zero discount makes the chain yield null, which hides both sale views. Any
        // other value is formatted into sale: 150f is shown, 0f is hidden.
        if (allDiscount?.takeIf { it != 0f }?.also {
                binding.sale.text = PriceFormatter.format(it)
            } == null) {
            binding.sale.hide()
            binding.titleSale.hide()
        }
    }

    /**
     * Switches to the cancelled layout by hiding the status, bonus, cancel, map and tips views.
     * The contact button is reused to offer a repeat order instead of a call. If renderOrder runs
     * later, bindOrderActions sets the button back to dialing.
     */
    override fun cancelOrder() {
        with(binding) {
            orderStatusText.hide()
            titleBonusesGained.hide()
            bonusesGained.hide()
            orderCancelButton.hide()
            orderStatusesLayout.hide()
            mapConstraint.hide()
            orderTipsButton.hide()

            orderContactButton.show()
            titleCancelOrder.show()
            orderContactButton.text = getString(R.string.remove_please)
            orderContactButton.setOnClickListener {
                onRepeatOrderClick()
            }
        }
    }

    override fun showBrivoNoImage(isShow: Boolean) {
        binding.ivUserBrivoNo.isVisible = isShow
    }

    /**
     * The root, the inner container and the constraint are always toggled together; clearRoute and
     * setProgressVisible both delegate here.
     */
    override fun showMap(isShow: Boolean) {
        if (isShow) {
            binding.mapContainer.root.show()
            binding.mapContainer.mapsContainer.show()
            binding.mapConstraint.show()
        } else {
            binding.mapConstraint.hide()
            binding.mapContainer.root.hide()
            binding.mapContainer.mapsContainer.hide()
        }
    }

    override fun renderToolbarTitle(deliveryType: String) {

    }

    private fun requestMapData() {
        presenter.loadSettings()
    }

    /**
     * Rebuilds a cart description from the ordered product. Modifiers become ModifierModel values
     * carrying id, group and quantity, comments are reduced to their ids, and both boolean
     * arguments are fixed.
     */
    private fun showCartItem(product: OrderProductModel) {
        val dialog = CartItemDialog()
        val cartInfo = CartInfoModel(
            product.id,
            product.modifiers.map { ModifierModel(it.id, it.groupId, it.quantity) },
            false,
            product.comments.map { it.id },
            true
        )
        dialog.arguments = CartItemDialog.createArguments(cartInfo, SearchDishDialog::class.java.canonicalName ?: "")
        dialog.show(childFragmentManager, "")
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // Used on the Google map path. It stores the map, sets a fixed starting camera at zoom 3,
        // turns off the zoom, compass and location buttons, and only then loads settings.
        routePresenter = googleMap
        val cameraPosition = LatLng(62.74385609379468, 89.73091140389441)
        routePresenter!!.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, 3f))
        routePresenter!!.uiSettings.apply {
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
        }
        presenter.loadSettings()
    }

    /**
     * Both listeners capture this order, so every renderOrder call rebinds them. A missing
     * department phone gives the cancel dialog an empty string and gives the dial helper a null,
     * which it ignores.
     */
    private fun bindOrderActions(order: Order) {
        binding.orderCancelButton.setOnClickListener {
            CancelOrderDialog.newInstance(order.id, order.totalAmountClean, order.departmentContacts?.phone ?: "", false)
                .show(childFragmentManager, DIALOG_FRAGMENT_TAG)
        }
        binding.orderContactButton.setOnClickListener {
            callCourierClick(order.departmentContacts?.phone)
        }
    }

    override fun showPushNotificationEnabled() {
        EnablePushDialog.create().show(childFragmentManager, "enable_push_dialog")
    }

    override fun exit() {
        router.exit()
    }

    private fun callCourierClick(phone: String?) {
        // Null, empty or blank numbers return without doing anything.
        if (phone.isNullOrBlank()) return
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        with(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) {
            // getDefaultDialerPackage exists from API 23, so the intent is pinned to the default
            // dialer only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setPackage((requireContext().getSystemService(Context.TELECOM_SERVICE) as TelecomManager).defaultDialerPackage)
            }
            startActivity(this)
        }
    }

    override fun showStopListDialog(stopList: List<StopListNewDialog.StopListItem>) {
        // Shown on the activity's fragment manager rather than childFragmentManager.
        StopListNewDialog.newInstance(stopList, false).show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    /**
     * Fills the header, products, status text and address according to the delivery type.
     */
    override fun renderOrder(order: Order, products: List<OrderProductModel>, appRatePossible: Boolean) {
        with(binding) {
            toolbarOrderLayout.setTitleText(String.format(getString(R.string.order_title_format), order.code))
            toolbarOrderLayout.setSubtitleText(formatDateTime(order.deliveryDate, order.displayTimeZone))
            productsAdapter.update(products)
            orderStatusDescription.text = OrderStatusFormatter.buildOrderStatusText(requireContext(), order)
            // Hidden first so that only the self_car branch shows it. A deliveryType outside the
            // three cases matches no branch and leaves the cancel text and address unchanged.
            btnSelfCarArrived.hide()
            when (order.deliveryType) {
                "self_car" -> {
                    btnSelfCarArrived.show()
                    orderCancelButtonText.setText(R.string.remove_order)
                    orderAddress.text = order.departmentAddress
                }

                "delivery" -> {
                    orderCancelButtonText.setText(R.string.cancel_delivery_order)
                    // The postfix is shown only when it is not blank; otherwise its visibility
                    // stays as it was.
                    if (!order.addressPostfix.isNullOrBlank()) {
                        orderAddressPostfix.show()
                        orderAddressPostfix.text = order.addressPostfix
                    }
                    orderAddress.text = order.address
                }

                "self" -> {
                    orderCancelButtonText.setText(R.string.remove_order_self)
                    orderAddress.text = order.departmentAddress
                }
            }
            orderAddressLayout.visibility = android.view.View.VISIBLE
            orderTipsButton.isVisible = OrderStatusFormatter.isCourierOrFinished(order)
            orderCancelButton.isVisible = order.canCancel
            // Visible only for a real phone: a blank value such as "  " becomes null through
            // takeIf, so isNullOrBlank is true and the button hides.
            orderContactButton.isVisible = !order.departmentContacts?.phone?.takeIf { it.isNotBlank() }.isNullOrBlank()
            bindOrderActions(order)
            showPaidDelivery(order.deliveryPrice)
        }
    }

    override fun showUpdateAppDialog() {
        // Registered before showing and bound to the fragment's own lifecycle. A true result only
        // leads to dismissOrRate(false), which hides the keyboard.
        childFragmentManager.setFragmentResultListener("NewUpdateHomeDialog.REQUEST_KEY", this) { _, bundle ->
            val isChangeAddressClicked = bundle.getBoolean("NewUpdateHomeDialog.RESULT_KEY")
            if (isChangeAddressClicked) {
                dismissOrRate(false)
            }
        }
        NewUpdateHomeDialog.newInstance("OrderFragmentRemake").show(childFragmentManager, "NewUpdateHomeDialog")
    }

    override fun renderStatuses(statusTitle: String, statusId: Int, statuses: List<Order.Status>) {
        // An empty title hides the text view instead of showing a blank line.
        if (statusTitle.isNotEmpty()) {
            binding.orderStatusText.text = statusTitle
        } else {
            binding.orderStatusText.hide()
        }

        binding.orderStatusesLayout.show()
        // When statusId has no mapped icon, statusIcon keeps whatever image it had before.
        OrderStatusFormatter.mapStatusToIconRes(statusId)?.let {
            binding.statusIcon.setImageResource(it)
        }
        showStatuses(statuses)
    }

    override fun navigateToTips(info: Order.TipsInfo) {
        // Passes the courier phone, courier name and partner id to the tips SDK, then starts it
        // with the host activity cast to AppCompatActivity and request code 999.
        val tipsData = TipsData(info.courierPhone, info.courierName, info.partnerId)
        val configuration = TipsConfiguration(
            tipsData,
            false
        )
        VelroVioSDK.getInstance().start(
            configuration,
            requireActivity() as AppCompatActivity,
            999
        )
    }

    private fun showBonuses(amount: Float?) {
        // The amount is rounded for both the plural choice and the shown number, so 12.6 shows 13.
        // Null, zero or negative values hide both bonus views.
        if (amount != null && amount > 0f) {
            binding.bonusesGained.text = resources.getQuantityString(
                R.plurals.order__bonus_gained__format, amount.roundToInt(), amount.roundToInt()
            )
        } else {
            binding.bonusesGained.hide()
            binding.titleBonusesGained.hide()
        }
    }

    override fun showLoading(value: Boolean) {
        // Switches between the shimmer placeholder and the main scroll so only one is visible; the
        // shimmer animation runs only while its layout is shown.
        if (value) {
            binding.shimmerLayout.root.show()
            binding.shimmerLayout.shimmer.startShimmer()
            binding.orderMainScroll.hide()
        } else {
            binding.shimmerLayout.root.hide()
            binding.shimmerLayout.shimmer.stopShimmer()
            binding.orderMainScroll.show()
        }
    }

    override fun renderAdditionalProduct(products: List<AdditionalProductModel>) {
        // A non-empty list only updates the adapter; the recycler's visibility changes only in the
        // empty case.
        if (products.isNotEmpty()) {
            additionalProductsAdapter.update(products)
        } else {
            binding.additionalRecyclerView.hide()
        }
    }

    override fun disableSelfCarArrivedButton() {
        binding.btnSelfCarArrived.isEnabled = false
    }

    override fun showNotification(state: Choice) {
        // when(true) takes the first branch whose condition is true. ChoiceFirst shows a star and
        // a rate action. ChoiceSecond shows a lemon-tinted icon, and its button also reports the
        // close to the presenter. Any other state hides the notification.
        when (true) {
            (state == Choice.ChoiceFirst) -> with(binding) {
                notification.show()
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_star))
                notificationText.text = getText(R.string.order__screen__end_notification__text_1)
                notificationButton.text = getString(R.string.order__screen__end_notification__button_1)
                notificationButton.setOnClickListener {
                    dismissOrRate(true)
                }
            }

            (state == Choice.ChoiceSecond) -> with(binding) {
                notification.show()
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_study))
                notificationIcon.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.goulash_lemon
                    )
                )
                notificationText.text = getText(R.string.order__screen__end_notification__text_2)
                notificationButton.text = getString(R.string.order__screen__end_notification__button_2)
                notificationButton.setOnClickListener {
                    presenter.onNotificationClose()
                    dismissOrRate(false)
                }
            }

            else -> binding.notification.hide()
        }
    }

    private fun dismissOrRate(isRateTheApp: Boolean) {
        // Only the rating path marks the cache as rated; both paths hide the keyboard.
        if (isRateTheApp) {
            cache.markRated()
        }
        KeyboardUtils.hide(requireContext())
    }

    private fun showPaidDelivery(deliveryPrice: Float?) {
        // The paid-delivery row is shown only for a positive price; null or zero leaves its
        // visibility untouched.
        if (deliveryPrice != null && deliveryPrice > 0) {
            binding.cntrPaidDelivery.show()
            binding.paidDeliveryPrice.text = PriceFormatter.format(deliveryPrice)
        }
    }

    /**
     * The MapKit branch adds a new MapView to the activity's map_container on each call, turns off
     * rotate and scroll gestures, and requests settings right away. The other branch replaces the
     * container with a SupportMapFragment and waits for onMapReady.
     */
    fun initMap(isYandexMap: Boolean) {
        if (isYandexMap) {
            mapView = MapView(requireContext())
            requireActivity().findViewById<FrameLayout>(R.id.map_container).addView(mapView)
            mapView!!.map.isRotateGesturesEnabled = false
            mapView!!.map.isScrollGesturesEnabled = false

            requestMapData()
        } else {
            val mapFragment = SupportMapFragment.newInstance()
            childFragmentManager
                .beginTransaction()
                .replace(R.id.map_container, mapFragment)
                .commit()

            mapFragment.getMapAsync(this)
        }
    }

    private fun formatDateTime(date: Date?, timeZone: String?) =
        DateFormatter.format(DateFormatter.DateFormat.DATE_FULL_DATE_WITH_TIME, date, timeZone)

    /**
     * Draws one equal-weight bar per status, and every bar up to the last complete status is
     * active. For completes [true, false, true, false], lastActiveIndex is 2, so bars 0 to 2 are
     * lime and bar 3 is gray. With none complete, indexOfLast gives -1 and all bars are gray.
     */
    private fun showStatuses(statuses: List<Order.Status>) {
        val cornerRadius = resources.getDimension(R.dimen.corner_16dp)
        val inactiveColor = ContextCompat.getColor(requireContext(), R.color.goulash_light_gray)
        val activeColor = ContextCompat.getColor(requireContext(), R.color.goulash_lime)
        val height = resources.getDimensionPixelSize(R.dimen.status_height)

        // Cleared first so that repeated renderStatuses calls do not stack bars.
        binding.statusesContainer.removeAllViews()

        var lastActiveIndex = statuses.indexOfLast { it.isComplete }

        statuses.forEachIndexed { index, status ->
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                // Each side gets half the status height, so neighbouring bars are separated by one
                // full height.
                marginStart = height / 2
                marginEnd = height / 2
                weight = 1f
            }
            val view = View(binding.statusesContainer.context).apply {
                layoutParams = params

                background = GradientDrawable().apply {
                    mutate()
                    this.cornerRadius = cornerRadius
                    setColor(
                        if (lastActiveIndex >= index) activeColor else inactiveColor
                    )
                }
            }

            binding.statusesContainer.addView(view)
        }
    }

    companion object {

        /**
         * Argument keys shared between create() and providePresenter.
         */
        const val PARAM_ORDER_ID = "OrderFragmentRemake.orderId"

        const val PARAM_IS_NEW_ORDER = "OrderFragmentRemake.ARG_IS_NEW_ORDER"

        private const val DIALOG_FRAGMENT_TAG = "cancel_order"

        private const val REPEAT = "repeat_order"

        /**
         * Result values for the repeat dialog; onRepeatOrderResult acts only on REPEAT_YES.
         */
        private const val REPEAT_YES = 1

        private const val REPEAT_NO = 2

        fun create(orderId: Int?, isNewOrder: Boolean): OrderFragmentRemake {
            val bundle = Bundle()

            // Both keys are written only for a non-null id, so a null id leaves the arguments
            // empty.
            if (orderId != null) {
                bundle.putBoolean(
                    PARAM_IS_NEW_ORDER,
                    isNewOrder
                )
                bundle.putInt(PARAM_ORDER_ID, orderId)
            }
            return OrderFragmentRemake().apply {

                arguments = bundle
            }
        }
    }

    override fun showCafeOnMap(type: CourierRoute.RoutingType, point: Route.RoutePoint) {
        showTransportAt(type, point)
    }

    override fun showLostPopUp(value: Boolean) {
        setStatusVisible(value)
    }

    override fun showThrowError(e: Throwable) {
        showError(e)
    }

    override fun showError(error: String?) {
        showErrorMessage(error)
    }

    override fun showInfo(info: Order.DeliveryInfo) {
        // An alert is raised only for a non-blank message; a null or blank one is ignored.
        info.message?.takeIf { it.isNotBlank() }?.let { showAlert(it) }
    }

    override fun clearRoute() {
        showMap(false)
    }

    override fun setProgressVisible(isShow: Boolean) {
        showMap(isShow)
    }

    override fun showDeliveryType(deliveryType: String) {
        renderToolbarTitle(deliveryType)
    }

    /**
     * Reads appInstance on every access rather than caching it.
     */
    private val app: ObterelApplication
        get() = appInstance

    /**
     * Public entry that opens the same cart item dialog as a tap in the product list.
     */
    fun onProductClick(product: OrderProductModel) {
        showCartItem(product)
    }
}
