/*
 * Loads order history page by page and shows only completed or cancelled orders through the Moxy
 * view state. Orders from every page and from the order subject are merged into ordersById, and
 * each change re-runs showOrders on the whole merged map. loadFirstPage is started from
 * onFirstViewAttach. The page, loading and allLoaded fields govern loadNextPage. repeatOrder sends
 * a stored order to RepeatOrderUseCase and reports stop-listed items back to the view.
 */
package ru.obterel.android.feature.order.history

import app.orders.history.StopsView as OrdersHistoryView
import mapper.CartItemMapper
import cart2.RepeatOrderUseCase
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.order.usecase.OrdersPageUseCase as GetOrdersPageUseCase
import app.order.usecase.OrdersSubject as OrderSubject
import moxy.InjectViewState
import app.model2.CartItem
import app.model2.Order
import app.model2.OrdersPage
import app.model2.SuccessRepeatOrder
import app.model2.ValidationAction
import ru.obterel.android.presenter.BasePresenter
import callback.ResultCallback

@InjectViewState
class OrdersHistoryPresenter(
    private val getOrdersPageUseCase: GetOrdersPageUseCase,
    private val repeatUseCase: RepeatOrderUseCase,
    private val orderSubject: OrderSubject
) : BasePresenter<OrdersHistoryView>() {

    /**
     * Index of the last page loaded successfully by loadNextPage; it starts at 0 because
     * loadFirstPage requests page 0.
     */
    private var page: Int = 0
    private var loading = false
    private var allLoaded = false

    /**
     * Insertion order keeps the display order; putting an existing id replaces the order but keeps
     * its original position, and repeated ids across pages count once.
     */
    private val ordersById = linkedMapOf<Int, Order>()
    private var cartItems: List<CartItem> = ArrayList()

    fun loadFirstPage() {
        getOrdersPageUseCase.execute(object : ResultCallback<OrdersPage>() {
            override fun onSuccess(ordersPage: OrdersPage) {
                ordersById.putAll(ordersPage.orders.associateBy { it.id })

                // With total 45 and 20 unique orders stored, more pages remain; once 45 are
                // stored, paging stops.
                allLoaded = ordersPage.total <= ordersById.size

                if (allLoaded) {
                    viewState.setAddMode(false)
                } else {
                    viewState.setAddMode(true)
                }
                showOrders()
                viewState.setLoading(false)
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
                viewState.setLoading(true)
            }
        }, 0)
    }

    fun loadNextPage() {
        // The loading flag keeps one page request in flight, so fast scrolling cannot ask for the
        // same page twice.
        if (loading || allLoaded) return

        loading = true
        viewState.setRefreshing(true)

        getOrdersPageUseCase.execute(object : ResultCallback<OrdersPage>() {
            override fun onSuccess(ordersPage: OrdersPage) {
                ordersById.putAll(ordersPage.orders.associateBy { it.id })

                allLoaded = ordersPage.total <= ordersById.size

                if (allLoaded) {
                    viewState.setAddMode(false)
                }

                showOrders()
                viewState.setRefreshing(false)

                // page advances only on success, so a failed request is retried with the same page
                // number on the next call.
                page++
                loading = false
            }

            override fun onError(e: Throwable) {
                loading = false
                viewState.showError(e)
                viewState.setRefreshing(false)
            }

        }, page + 1)
    }

    private fun showOrders() {
        // scrollToOrder repeats this same filter so its index matches the row positions passed to
        // showItems.
        val orders = ordersById.values.filter {
            it.isComplete || it.isCancelled
        }

        if (orders.isEmpty()) viewState.showEmpty()
        else viewState.showItems(orders)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadFirstPage()

        orderSubject.subscribe(object : Observer<Order> {
            override fun onComplete() {
            }
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }
            override fun onNext(t: Order) {
                // An order already stored is replaced in place; an unseen id is appended at the
                // end of the list.
                ordersById[t.id] = t
                showOrders()
            }
            override fun onError(e: Throwable) {
            }
        })
    }

    fun repeatOrder(orderId: Int, isReplaceCart: Boolean, isRemoveItems: Boolean = false) {
        // Unknown ids are ignored silently and the view is not set active.
        val order = ordersById[orderId] ?: return

        viewState.setActive(true)

        val products = ArrayList(order.products)

        // Drops every product whose id matches an entry in cartItems and writes the reduced list
        // back into the stored order, so later displays and repeats see it too.
        if (isRemoveItems) {
            order.products.forEach {
                cartItems.forEach { item ->
                    if (it.id == item.id) {
                        products.remove(it)
                    }
                }
            }
            order.products = products
        }

        repeatUseCase.execute(object : ResultCallback<SuccessRepeatOrder>() {
            override fun onSuccess(model: SuccessRepeatOrder) {
                viewState.setActive(false)

                // Stop-listed items are mapped to cart items so the view can show which products
                // could not be repeated; showLoading follows whether or not there are any.
                if (!model.stopList.isNullOrEmpty()) {
                    val cartItems = model.stopList!!.map { CartItemMapper.map(it) }
                    viewState.showStops(cartItems)
                }

                viewState.showLoading()
            }

            override fun onError(e: Throwable) {
                viewState.setActive(false)
                viewState.showError(e)
            }

        }, RepeatOrderUseCase.Params(
            isReplaceCart = isReplaceCart,
            orderId = order.id.toString(),
            action = ValidationAction.REMOVE
        ))
    }

    fun scrollToOrder(orderId: Int) {
        val itemPos = ordersById.values.filter {
            it.isComplete || it.isCancelled
        }.indexOfFirst { it.id == orderId }
        if (itemPos >= 0) {
            viewState.selectOrder(itemPos)
        }
    }
}
