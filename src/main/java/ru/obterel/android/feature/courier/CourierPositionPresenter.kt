/*
 * Loads a courier's route for the tracking view and refreshes it periodically. start() marks the
 * presenter as started. With an order number set, it then fetches the current order and, for
 * non-delivery orders, the matching department as a cafe marker; without one, it loads the route
 * at once. Route and department loads return early until start() has run. Between loads the
 * presenter keeps the newest courier point, which shapes the next request, the drawn segment and
 * the stale-position status.
 */
package ru.obterel.android.feature.courier

import callback.ResultCallback
import usecase.OrderByIdUseCase as CourierRouteUseCase
import app.order.usecase.GetCurrentOrderUseCase
import app.usecase.GetCitiesUseCase as GetDepartmentsInfoUseCase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.model2.CourierRoute
import app.model2.Delivery
import app.model2.DepartmentDetails
import app.model2.Order
import app.model2.Route
import app.model2.Route.RoutePoint
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.scheduler.MainThreadSchedulers
import schedulers.SchedulersProvider
import delivery.tracking.TrackingView
import java.util.concurrent.TimeUnit

@InjectViewState
class CourierPositionPresenter(
    private val courierRouteUseCase: CourierRouteUseCase,
    private val getCurrentOrderUseCase: GetCurrentOrderUseCase,
    private val getDepartmentsInfoUseCase: GetDepartmentsInfoUseCase
) : BasePresenter<TrackingView>() {

    private var orderNumber: String? = null
    private var order: Order? = null
    private var started = false
    /**
     * Sent with each route request; after a load it is one above the newest point's time, so 5000
     * becomes 5001.
     */
    private var lastRouteTime = 0L
    private var lastPoint: CourierRoute.Location? = null
    private var timerDisposable: Disposable? = null

    companion object {
        private val refreshIntervalMillis = TimeUnit.SECONDS.toMillis(30)

        @JvmField
        val staleThresholdSeconds = TimeUnit.MINUTES.toSeconds(5)
    }

    /**
     * The city id is sent as an Int, or as null if cityId is missing or not numeric; the active
     * indicator is raised only on an initial call.
     */
    private fun loadDepartments(initial: Boolean) {
        if (!started) {
            return
        }
        if (initial) {
            viewState.setActive(true)
        }
        getDepartmentsInfoUseCase.execute(object :
            ResultCallback<List<DepartmentDetails>>() {
            override fun onSuccess(list: List<DepartmentDetails>) {
                viewState.setActive(false)
                var point: RoutePoint? = null
                // If several departments share the order's departmentId, the last match wins; with
                // no match, nothing is shown.
                for (departmentDetail in list) {
                    if (order != null && order?.departmentId == departmentDetail.id) {
                        point = RoutePoint(departmentDetail.latitude, departmentDetail.longitude)
                    }
                }
                if (point != null) {
                    viewState.showTransportAt(CourierRoute.RoutingType.CAFE, point)
                    viewState.setProgressVisible(true)
                }
            }

            override fun onError(e: Throwable) {
                viewState.setActive(false)
            }
        }, order?.cityId?.toIntOrNull())
    }

    /**
     * Requests the route with lastRouteTime and draws two lines: the courier's recent movement,
     * and a plan from the courier through the pending order locations.
     */
    private fun loadRoute(initial: Boolean) {
        if (!started) {
            return
        }
        if (initial) {
            viewState.setActive(true)
        }
        courierRouteUseCase.execute(object : ResultCallback<CourierRoute>() {
            override fun onSuccess(route: CourierRoute) {
                viewState.setActive(false)
                val pendingOrderLocations: List<CourierRoute.Location?> = route.pendingOrderLocations

                // No pending locations leaves nothing to track: status and progress are hidden,
                // the view clears the route, and the poll is disposed.
                if (pendingOrderLocations.isEmpty()) {
                    viewState.setStatusVisible(false)
                    viewState.setProgressVisible(false)
                    viewState.clearRoute()
                    if (timerDisposable != null && !timerDisposable!!.isDisposed()) {
                        timerDisposable!!.dispose()
                    }
                } else {
                    // Without courier points, only the stale status is refreshed; lastPoint and
                    // lastRouteTime stay unchanged.
                    if (route.courierLocations.size == 0) {
                        updateStaleFlag(route.serverTime)
                        return
                    }
                    val last: CourierRoute.Location = route.courierLocations.get(
                        route.courierLocations.size - 1
                    )


                    // Courier route
                    val courierRoute: MutableList<RoutePoint> = ArrayList()
                    // An earlier point is kept only if the newest time minus 122 is still below
                    // its time; for example, newest 1000 and earlier 900 give 878 < 900, so it is
                    // kept, while 800 would be dropped.
                    if (lastPoint != null && last.time!! - 122 < lastPoint?.time!!) {
                        // Start from the previously received point when it is close in time
                        courierRoute.add(
                            RoutePoint(
                                lastPoint?.latitude!!,
                                lastPoint?.longitude!!
                            )
                        )
                    } else if (route.courierLocations.size > 1) {
                        // Otherwise start from the second-to-last point of this response when it is close in time
                        if (last.time!! - 122 < route.courierLocations.get(route.courierLocations.size - 2).time!!) {
                            courierRoute.add(
                                RoutePoint(
                                    route.courierLocations.get(route.courierLocations.size - 2).latitude,
                                    route.courierLocations.get(route.courierLocations.size - 2).longitude
                                )
                            )
                        }
                    }
                    courierRoute.add(RoutePoint(last.latitude, last.longitude))

                    // Plan route
                    val planRoute: MutableList<RoutePoint> =
                        ArrayList(pendingOrderLocations.size + 1)
                    if (!pendingOrderLocations.isEmpty()) {
                        // The plan starts at the courier's newest point, then follows the pending
                        // locations in the order received.
                        planRoute.add(RoutePoint(last.latitude, last.longitude))
                        for (l in pendingOrderLocations) {
                            planRoute.add(RoutePoint(l!!.latitude, l.longitude))
                        }
                    }


                    lastPoint = last
                    lastRouteTime = last.time!! + 1
                    updateStaleFlag(route.serverTime)
                    buildRoute(route.routingType, courierRoute, planRoute)
                }
            }

            override fun onError(e: Throwable) {
                viewState.setActive(false)
            }
        }, lastRouteTime)
    }

    private fun loadOrder() {
        getCurrentOrderUseCase.execute(object : ResultCallback<Order>() {
            override fun onSuccess(order: Order) {
                viewState.setActive(false)
                this@CourierPositionPresenter.order = order
                // For any deliveryType other than the DELIVERY value, the department is loaded so
                // its location can be marked; the type is shown in every case.
                if (order.deliveryType != Delivery.DeliveryType.DELIVERY.toString()) loadDepartments(
                    true
                )
                viewState.showDeliveryType(order.deliveryType.orEmpty())
            }

            override fun onError(e: Throwable) {
                viewState.setActive(false)
            }
        }, null)
    }

    private fun buildRoute(
        routingType: CourierRoute.RoutingType,
        courierRoute: List<RoutePoint>,
        route: List<RoutePoint>
    ) {
        renderRoute(routingType, Route(courierRoute, listOf(0.0)), route)
    }

    private fun renderRoute(
        routingType: CourierRoute.RoutingType,
        result: Route,
        route: List<RoutePoint>
    ) {
        viewState.setActive(false)
        viewState.showRoute(result, route, routingType)
        viewState.setProgressVisible(true)
    }

    /**
     * With an order number, route loading comes only from polling ticks.
     */
    private fun loadData() {
        if (orderNumber != null) {
            loadOrder()
        } else {
            loadRoute(true)
        }
    }

    /**
     * For example, server time 10000 and a last point at 9600 give 9600 < 9700, so the status
     * shows; nothing changes before the first point exists.
     */
    private fun updateStaleFlag(currentTime: Long) {
        if (lastPoint != null) {
            viewState.setStatusVisible(
                lastPoint?.time!! < currentTime - staleThresholdSeconds
            )
        }
    }

    fun start() {
        started = true
        loadData()
    }

    fun setOrderNumber(orderNumber: String?) {
        this.orderNumber = orderNumber
    }

    /**
     * Any running timer is disposed first, so repeated resumes do not stack timers; the first tick
     * fires immediately, then every 30000 ms, and is handled on the main thread.
     */
    fun startPolling() {
        stopPolling()

        val timer: Observable<Long> =
            Observable.interval(
                0,
                refreshIntervalMillis,
                TimeUnit.MILLISECONDS
            )

        timerDisposable = timer
            .subscribeOn(SchedulersProvider.io())
            .observeOn(MainThreadSchedulers.getMainThread())
            .subscribe {
                loadRoute(false)
            }
    }

    /**
     * Does nothing when no timer is running; otherwise the reference is cleared, so startPolling
     * begins from null.
     */
    fun stopPolling() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed()) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
    }
}
