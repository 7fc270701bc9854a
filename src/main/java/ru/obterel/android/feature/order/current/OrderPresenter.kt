/*
 * Drives the current-order screen. On first attach it loads settings, resolves an order id (either
 * the one given or the one fetched as the current order), subscribes to that order's updates and
 * starts the BrivoNo request. Each emitted order goes through onOrderLoaded, which renders
 * products, gifts, additionals and the amount header. It then picks a map mode from the last
 * completed status: a courier route, the department pin, or no map. The latest Order sits in a
 * lateinit field read by the click handlers and orderNumber, and route state carries over between
 * updates, so a new drawing can start from the previously shown point.
 */
package ru.obterel.android.feature.order.current

import app.usecase3.GetSettingsUseCase
import app.usecase3.UserAddressesUseCase as GetUserLocalAddressesUseCase
import app.model2.Address as UserAddress
import analytics.UserAction as AnalyticsEvent
import analytics.AnalyticsUtility
import callback.ResultCallback
import usecase.OrderByIdUseCase as CourierRouteUseCase
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.catalog2.OrderProductModel as ProductItem
import app.catalog2.Choice as UpdateBannerState
import java.util.Calendar
import java.util.Date
import mapper.AdditionalsMapper as AdditionalMapper
import mapper.ProductDetailMapper as ProductMapper
import mapper.CartItemMapper.Companion as RepeatProductMapper
import app.model2.AdditionalProducts as Additional
import app.model2.CourierRoute
import app.model2.DepartmentDetails as Department
import app.model2.Order
import app.model2.ValidationAction as RepeatAction
import app.model2.SuccessRepeatOrder as RepeatResult
import app.model2.Route
import moxy.InjectViewState
import app.order.usecase.GetCurrentOrderUseCase
import app.order.usecase.OrdersSubject
import app.order.usecase.NearbyOrderCheckUseCase as SendSelfCarArrivedUseCase
import cart2.RepeatOrderUseCase
import usecase.GetUserBrivoNoUseCase as GetUserYearReviewUseCase
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.courier.CourierPositionPresenter
import ru.obterel.android.presenter.BasePresenter
import app.settings.Settings
import app.media.OrderStatusFormatter.OrderStatus
import dialogs.NewUpdateHomeDialog
import app.usecase.GetCitiesUseCase as GetDepartmentsInfoUseCase
import app.order.view.OrderView

@InjectViewState
class OrderPresenter(
    private val analyticsUtility: AnalyticsUtility,
    private val appCache: AppCache,
    private val currentOrder: GetCurrentOrderUseCase,
    private val courierRouteUseCase: CourierRouteUseCase,
    private val getDepartmentsInfoUseCase: GetDepartmentsInfoUseCase,
    private val sendSelfCarArrivedUseCase: SendSelfCarArrivedUseCase,
    private val productMapper: ProductMapper,
    private val additionalMapper: AdditionalMapper,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val repeatUseCase: RepeatOrderUseCase,
    private val ordersSubject: OrdersSubject,
    private val getUserLocalAddressesUseCase: GetUserLocalAddressesUseCase,
    private val getUserBrivoNoUseCase: GetUserYearReviewUseCase
) : BasePresenter<OrderView>() {

    /**
     * Null until setOrderData gives a real id or the current-order request returns one;
     * withOrderId reads it at first attach, so setOrderData must run before that for the given id
     * to be used.
     */
    private var orderId: Int? = null

    /**
     * Set only by withOrderId's fetch and by each emitted order; reading it earlier (orderNumber,
     * showOrderInfo, onTipsClicked, removeFromCart) throws because it is lateinit.
     */
    private lateinit var order: Order

    /**
     * Last status in statusesList with isComplete set; loadCourierRoute checks it again before
     * requesting, so a status change between calls stops route requests.
     */
    private var currentStatus: Order.Status? = null

    private var routeDisposable: Disposable? = null

    private var orderDisposable: Disposable? = null

    private var brivoNoDisposable: Disposable? = null

    /**
     * Set from setOrderData and cleared on the next emitted order, so the order-shown analytics
     * event is sent at most once per setOrderData call with isNewOrder true.
     */
    private var pendingNewOrder = false

    /**
     * Gate for the map requests; until markReady is called, courier-route and department lookups
     * triggered by order updates do nothing.
     */
    private var isReady = false

    /**
     * Passed with each courier-route request; starts at 0 and becomes one past the newest drawn
     * courier point's time, e.g. 5000 becomes 5001.
     */
    private var routeTimestamp = 0L

    /**
     * Newest courier point drawn so far; used both as a possible start of the next plan line and
     * as the basis of the lost-courier check.
     */
    private var lastRoutePoint: CourierRoute.Location? = null

    /**
     * Set only when setOrderData receives Int.MIN_VALUE; makes the settings result also show the
     * update dialog.
     */
    private var pendingUpdateCheck = false

    private var pushEnabled = false

    val orderNumber: String
        get() = order.code

    /**
     * Receives the short courier plan as route and the stop list as planRoute, and forwards them
     * in that order.
     */
    private fun drawRoute(
        type: CourierRoute.RoutingType,
        route: List<Route.RoutePoint>,
        planRoute: List<Route.RoutePoint>
    ) {
        val routeModel = Route(route, listOf(0.0))

        renderRoute(type, routeModel, planRoute)
    }

    private fun renderRoute(
        type: CourierRoute.RoutingType,
        route: Route,
        planRoute: List<Route.RoutePoint>
    ) {
        viewState.showLoading(false)
        viewState.showRoute(route, planRoute, type)
        viewState.showMap(true)
    }

    fun markReady() {
        isReady = true
    }

    /**
     * Expands each gift by its quantity, so a gift with quantity 3 is mapped three times; a
     * quantity of zero or below adds no copies.
     */
    private fun mapGifts(gifts: List<Order.Product>): List<ProductItem> {
        val gifClones = mutableListOf<Order.Product>().apply {
            gifts.forEach { gift ->
                repeat(gift.quantity.toInt()) { this += gift }
            }
        }
        return productMapper.mapProducts(gifClones)
    }

    /**
     * Shows loading, then runs the action at once with a known id, or fetches the current order
     * first and stores both its id and the order. On a fetch error only the loader is hidden and
     * the action never runs; on success the loader stays until an order update hides it.
     */
    private fun withOrderId(action: (Int) -> Unit) {
        viewState.showLoading(true)
        orderId?.let {
            action(it)
        } ?: currentOrder.execute(object : ResultCallback<Order>() {
            override fun onSuccess(result: Order) {
                orderId = result.id
                order = result
                action(result.id)
            }

            override fun onError(e: Throwable) {
                viewState.showLoading(false)
            }
        }, null)
    }

    /**
     * The result only decides which update banner or dialog is shown; errors are shown as
     * messages.
     */
    fun loadSettings() {
        getSettingsUseCase.execute(object : ResultCallback<Settings>() {
            override fun onSuccess(settings: Settings) {
                showUpdateState(settings)
            }

            override fun onError(e: Throwable) {
                viewState.showError(e.message)
            }
        }, null)
    }

    /**
     * The disposable is kept in brivoNoDisposable while the request runs so that a cancelled order
     * can stop it; doFinally clears it. Success shows the image and an error hides it.
     */
    private fun loadBrivoNo() {
        getUserBrivoNoUseCase.execute()
            .doOnSubscribe {
                brivoNoDisposable = it
            }
            .doOnSuccess {
                viewState.showBrivoNoImage(true)
            }
            .doFinally {
                brivoNoDisposable = null
            }
            .subscribeBy(onError = {
                viewState.showBrivoNoImage(false)
            })
            .addTo(disposables)
    }

    /**
     * The subscription goes into the shared disposables and into orderDisposable, so a cancelled
     * order can stop just this stream. A second call adds another subscription, and
     * orderDisposable then refers only to the newest one.
     */
    private fun subscribeToOrder(orderId: Int) {
        ordersSubject.observeOrderById(object : Observer<Order> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
                orderDisposable = d
            }

            override fun onNext(order: Order) {
                onOrderLoaded(order)
            }

            override fun onError(e: Throwable) {
                viewState.showLoading(false)
                viewState.showError(e.message)
            }
            override fun onComplete() {}
        }, orderId)
    }

    /**
     * Products are rendered before anything else, so a cancelled order still shows its contents.
     */
    private fun onOrderLoaded(newOrder: Order) {
        order = newOrder
        orderId = newOrder.id
        showOrderProducts(newOrder)

        // pending logs
        if (pendingNewOrder) {
            // Cleared before the asynchronous address check so that a quick second emission cannot
            // log the order again.
            pendingNewOrder = false
            loadOrderCallback(newOrder) { order, fromHistory ->
                logOrderShown(order, fromHistory)
            }
        }

        // A cancelled order stops the BrivoNo request and this order stream, so no more updates or
        // map work follow.
        if (newOrder.isCancelled) {
            brivoNoDisposable?.dispose()
            brivoNoDisposable = null

            disposeOrderSubscription()
            viewState.cancelOrder()
            viewState.showBrivoNoImage(false)
        } else { // init map and start time delivery
            showCourierStatus(newOrder)

            // The push prompt check runs only while notifications are reported as not enabled.
            if (!pushEnabled) {
                checkDeliveryTime(newOrder.deliveryDate)
            }
        }

        viewState.showLoading(false)
    }

    private fun showItems(orderItems: List<Additional>) {
        val items = additionalMapper.mapAdditionals(orderItems)
        viewState.renderAdditionalProduct(items)
    }

    private fun showOrderProducts(order: Order) {
        this.order = order

        // Items flagged isAdditional == true are dropped here (null or false are kept); the rest
        // are split into regular products and gifts. Additional items are shown separately from
        // additionalProducts.
        val (regularProducts, giftProducts) = order.products
            .filter { it.isAdditional != true }
            .partition { !it.isGift }

        showOrderHeader(order)
        viewState.renderOrder(order, productMapper.mapProducts(regularProducts), appCache.isAuthorized())
        viewState.renderGifts(mapGifts(giftProducts))

        showItems(order.additionalProducts)
    }

    private fun showOrderHeader(order: Order) {
        viewState.updateAmountInfo(
            order.totalDiscount,
            order.bonusesGained.takeIf { appCache.isBonusEnabled() },
            order
        )
    }

    private fun showCourierStatus(order: Order) {
        // Without a status list nothing changes, including the map visibility.
        val statuses = order.statusesList ?: return

        currentStatus = statuses.findLast { it.isComplete }
        val status = currentStatus ?: order.status
        // Title falls back from the last completed status to order.status and then to an empty
        // string; the id falls back to -1 when neither status exists.
        val title = currentStatus?.title ?: order.status?.title ?: ""
        viewState.renderStatuses(title, status?.id ?: -1, statuses)

        val current = currentStatus
        if (current != null && current.id == OrderStatus.STATUS_COURIER.value) {
            loadCourierRoute()
            return
        }
        // A staffed status shows the department pin only for orders whose deliveryType is not
        // "delivery"; every other case hides the map.
        if (order.deliveryType != "delivery" && current != null && current.id == OrderStatus.STATUS_STAFFED.value) {
            loadDepartmentInfo(false)
            return
        }
        viewState.showMap(false)
    }

    private fun loadDepartmentInfo(firstTime: Boolean) {
        if (!isReady) return

        getDepartmentsInfoUseCase.execute(object : ResultCallback<List<Department>>() {
            override fun onSuccess(result: List<Department>) {
                var point: Route.RoutePoint? = null
                // The loop does not stop at a match, so when several departments share the id the
                // last one wins; with no match, nothing is shown and the map stays as it was.
                result.forEach {
                    if (order.departmentId == it.id) {
                        point = Route.RoutePoint(it.latitude, it.longitude)
                    }
                }
                if (point != null) {
                    viewState.showCafeOnMap(CourierRoute.RoutingType.CAFE, point!!)
                    viewState.showMap(true)
                }
            }

            override fun onError(e: Throwable) {
            }
        }, order.cityId?.toIntOrNull())
    }

    private fun loadCourierRoute() {
        if (!isReady) return

        currentStatus?.let { status ->
            if (status.id == OrderStatus.STATUS_COURIER.value) {
                courierRouteUseCase.execute(object : ResultCallback<CourierRoute>() {
                    override fun onSuccess(result: CourierRoute) {
                        val points = result.pendingOrderLocations

                        // No pending locations hides the map and the lost-courier popup and ends
                        // the route work for this update.
                        if (points.isEmpty()) {
                            viewState.showMap(false)
                            viewState.showLostPopUp(false)

                            routeDisposable?.let {
                                if (!it.isDisposed) {
                                    routeDisposable?.dispose()
                                }
                            }
                            return
                        }

                        val last = result.courierLocations.lastIndex
                        // No courier history: only the lost-courier check runs, using the
                        // previously drawn point if there is one.
                        if (last == -1) {
                            checkCourierTimeout(result.serverTime)
                            return
                        }

                        val courierPosition = result.courierLocations[last] // expected as courier
                        val plan = mutableListOf<Route.RoutePoint>()

                        // Adds at most one start point: the previously drawn point if the
                        // courier's newest time minus 122 is still below its time (1000 vs 900:
                        // 878 < 900, so it is used), otherwise the previous history point under
                        // the same rule, otherwise none.
                        fun addPlanStart() {
                            lastRoutePoint?.let { lastPointLocal ->
                                // courier position is close in time to the previously shown point, start from it
                                if (courierPosition.time!! - 122 < lastPointLocal.time!!) {
                                    plan.add(Route.RoutePoint(lastPointLocal.latitude, lastPointLocal.longitude))
                                    return
                                }
                            }

                            if (last > 0) {
                                // previous history point is close in time, start from it
                                if (courierPosition.time!! - 122 < result.courierLocations[last - 1].time!!) {
                                    plan.add(
                                        Route.RoutePoint(
                                            result.courierLocations[last - 1].latitude,
                                            result.courierLocations[last - 1].longitude
                                        )
                                    )
                                }
                            }
                        }

                        addPlanStart()

                        // add courier position to last history point
                        plan.add(Route.RoutePoint(courierPosition.latitude, courierPosition.longitude))

                        // appended points as dest. route
                        val route = mutableListOf<Route.RoutePoint>().apply {
                            // The stop list starts at the courier and then follows the pending
                            // locations in their given order.
                            add(Route.RoutePoint(courierPosition.latitude, courierPosition.longitude))
                            points.forEach {
                                add(Route.RoutePoint(it!!.latitude, it.longitude))
                            }
                        }

                        // Stored before drawing so the next update can join onto this point and
                        // ask for newer positions.
                        lastRoutePoint = courierPosition
                        routeTimestamp = courierPosition.time!! + 1
                        checkCourierTimeout(result.serverTime)

                        drawRoute(result.routingType, plan, route)
                    }

                    override fun onError(e: Throwable) {}
                }, routeTimestamp)
            }
        }
    }

    private fun checkCourierTimeout(currentTime: Long) {
        lastRoutePoint?.let {
            // Shows the popup when the newest drawn point is older than serverTime minus the
            // threshold and hides it otherwise; if no point was ever drawn, the popup is left as
            // it is.
            viewState.showLostPopUp(it.time!! < currentTime - CourierPositionPresenter.staleThresholdSeconds)
        }
    }

    fun notifySelfCarArrived() {
        sendSelfCarArrivedUseCase.execute(object : ResultCallback<Boolean>() {
            // A false result counts as an error; only true logs the arrival and disables the
            // button.
            override fun onSuccess(isArrived: Boolean) { // request complete and car arrived

                if (!isArrived) {
                    viewState.showDefaultError()
                } else {
                    analyticsUtility.logEvent(AnalyticsEvent.ORDER_SELF_CAR_ARRIVED)
                    viewState.disableSelfCarArrivedButton()
                }
            }

            override fun onError(e: Throwable) {
                viewState.showDefaultError()
            }
        }, Unit)
    }

    fun removeFromCart(isReplaceCart: Boolean) {
        // Any stop-listed products are shown before exit, and exit follows a success whether or
        // not the list was empty.
        val removeObserver = object : ResultCallback<RepeatResult>() {
            override fun onSuccess(model: RepeatResult) {
                model.stopList?.takeIf { it.isNotEmpty() }?.let {
                    viewState.showStopListDialog(it.map(RepeatProductMapper::map))
                }
                viewState.exit()
            }

            override fun onError(e: Throwable) {
                viewState.showThrowError(e)
            }
        }

        // Always asks for the REMOVE action and sends the order id as a string; the order must
        // already be loaded.
        repeatUseCase.execute(
            removeObserver,
            RepeatOrderUseCase.Params(isReplaceCart, order.id.toString(), action = RepeatAction.REMOVE)
        )
    }

    private fun loadOrderCallback(
        order: Order,
        next: (Order, Boolean?) -> Unit
    ) {
        // Without an address, next is never called, so nothing is logged for this order.
        val last = order.address ?: return

        // For non-delivery orders the history flag is null; for delivery orders it is true when
        // any saved address's full text equals the order address exactly. A failed address load
        // logs nothing.
        if (order.deliveryType != "delivery") {
            next(order, null)
            return
        }

        getUserLocalAddressesUseCase.execute(object : ResultCallback<List<UserAddress>>() {
            override fun onSuccess(addresses: List<UserAddress>) {
                val isFromHistoryAddress = addresses.any {
                    it.getFullAddress() == last
                }
                next(order, isFromHistoryAddress)
            }

            override fun onError(e: Throwable) {}
        }, null)
    }

    private fun logOrderShown(order: Order, isFromHistoryAddress: Boolean?) {
        // The amount is truncated with toInt. A null paidByBonuses counts as 0, so the bonus flag
        // is true only for a positive value.
        analyticsUtility.reportOrder(
            order.id.toString(),
            order.amount.toInt(),
            order.products,
            appCache.isGuest(),
            isFromHistoryAddress,
            (order.paidByBonuses ?: 0f) > 0f
        )
    }

    private fun checkDeliveryTime(deliveryTimeString: Date?) {
        if (deliveryTimeString == null) return

        // If a request date is saved, the prompt appears only for a delivery strictly after that
        // date, and only while canRequestPush allows it; markPushRequested then records it.
        appCache.pushRequestDate()?.let { expiredPerfDate ->
            if (deliveryTimeString.after(expiredPerfDate)) {
                if (appCache.canRequestPush()) {
                    viewState.showPushNotificationEnabled()
                    appCache.markPushRequested()
                }
            }
        } ?: run {
            // first order seen: remember when to ask about pushes
            val expiredDate = Calendar.getInstance()
            // A delivery on day D stores D plus 30 days as the date after which pushes may be
            // requested.
            expiredDate.time = deliveryTimeString
            expiredDate.add(Calendar.DATE, 30)
            appCache.savePushRequestDate(expiredDate.time)
        }
    }

    fun setOrderData(orderId: Int, enabledPushNotification: Boolean, isNewOrder: Boolean) {
        // Int.MIN_VALUE means no id was given: the earlier orderId is kept and the settings result
        // will show the update dialog.
        if (orderId != Int.MIN_VALUE) {
            this.orderId = orderId
        } else {
            pendingUpdateCheck = true
        }

        pendingNewOrder = isNewOrder
        setPushEnabled(enabledPushNotification)
    }

    private fun showUpdateState(settings: Settings) {
        // New version gives ChoiceSecond (plus the dialog when pendingUpdateCheck is set),
        // otherwise ChoiceFirst for authorized users and ChoiceThird for everyone else.
        val version = if (settings.hasNewVersion) {
            if (pendingUpdateCheck) {
                viewState.showUpdateAppDialog()
                logScreenOpen()
            }
            UpdateBannerState.ChoiceSecond
        } else if (appCache.isAuthorized()) {
            UpdateBannerState.ChoiceFirst
        } else {
            UpdateBannerState.ChoiceThird
        }

        viewState.showNotification(version)
    }

    private fun logScreenOpen() {
        analyticsUtility.reportShowScreen(
            NewUpdateHomeDialog::class.java.canonicalName,
            OrderFragmentRemake::class.java.canonicalName
        )
    }

    /**
     * Only the stored order subscription is stopped; the copy in disposables stays tracked there.
     */
    private fun disposeOrderSubscription() {
        orderDisposable?.dispose()
        orderDisposable = null
    }

    fun showOrderInfo() {
        order.deliveryInfo?.let {
            viewState.showInfo(it)
        }
    }

    private fun showAppUpdateBanner() {
        // A null canonical name is sent as an empty string; showAppUpdate and onNotificationClose
        // both log this same event.
        analyticsUtility.logEvent(
            AnalyticsEvent.UPDATE_APP,
            mapOf(
                "viewType" to "BANNER",
                "source_screen_name" to (OrderFragmentRemake::class.java.canonicalName ?: "")
            )
        )
    }

    fun setPushEnabled(enabled: Boolean) {
        this.pushEnabled = enabled
    }

    /**
     * Settings, order and BrivoNo requests start together, so their callbacks may arrive in any
     * order.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadSettings()

        withOrderId {
            subscribeToOrder(it)
        }
        loadBrivoNo()
    }

    fun showAppUpdate() {
        showAppUpdateBanner()
    }

    fun setOrderId(orderId: Int, enabledPushNotification: Boolean, isNewOrder: Boolean) {
        setOrderData(orderId, enabledPushNotification, isNewOrder)
    }

    // The tips button opens the tips SDK for the order's courier
    fun onTipsClicked() {
        // Does nothing when the order has no tips info.
        order.tipsInfo?.let { viewState.navigateToTips(it) }
    }

    // "I've arrived" of a pickup-by-car order
    fun onHelpClicked() {
        notifySelfCarArrived()
    }

    fun repeatOrder(isReplaceCart: Boolean) {
        // Delegates to removeFromCart, so repeating uses the REMOVE action and exits the screen on
        // success.
        removeFromCart(isReplaceCart)
    }

    // The update banner's button was pressed
    fun onNotificationClose() {
        showAppUpdateBanner()
    }

    fun initSubscribeToOrder(orderId: Int) {
        // Adds a subscription without touching the loader or the stored id; the id is only updated
        // once an order arrives.
        subscribeToOrder(orderId)
    }

    fun sendAnalyticsPurchase(order: Order, isFromHistoryAddress: Boolean?) {
        // Logs directly, skipping the address check and the pendingNewOrder flag.
        logOrderShown(order, isFromHistoryAddress)
    }
}
