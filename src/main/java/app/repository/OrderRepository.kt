/*
 * Wraps the remote order source and a sync gateway, maps responses through OrderMapper, and sends
 * order updates out through two subjects. Lists delivered by the gateway feed both subjects from
 * init. getCurrentOrder, getOrder and scoreOrder also push their single mapped result into
 * ordersSubject. The other calls pass straight to the remote source or the gateway, some with
 * mapping.
 */
package app.repository

import api.body.SendRatingBody
import app.api.OrderApi
import app.mapper.OrderMapper
import app.model2.Order
import app.model2.OrdersPage as OrderPage
import app.catalog2.PaymentCard
import app.model2.RatingProduct
import app.model2.ScoreOrderInfo2
import app.sync.SyncProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.api2.OrderRepository as OrdersRemoteDataSource
import app.tips.TipsReceipt
import app.tips.TipsResult

class OrderRepository(
    private val factory: SyncProvider,
    private val mapper: OrderMapper,
    private val ordersRemoteDataSource: OrdersRemoteDataSource
) : OrderApi {

    /**
     * Holds the two gateway subscriptions opened in init.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject, so subscribers get only orders emitted after they subscribe, whether from
     * the gateway or from the fetch methods below.
     */
    private val ordersSubject: PublishSubject<Order> = PublishSubject.create()
    /**
     * A BehaviorSubject seeded with an empty list, so a new subscriber at once gets the latest
     * list, or an empty one before the first sync or after clear.
     */
    private val currentOrdersSubject: BehaviorSubject<List<Order>> = BehaviorSubject.createDefault(emptyList())

    init {
        // Synced orders are republished one by one and as the whole current list.
        disposable.add(
            factory.gateway.observeAddresses()
                .subscribe { orders ->
                    orders.forEach { order ->
                        ordersSubject.onNext(order)
                    }
                }
        )

        disposable.add(
            factory.gateway.observeAddresses()
                .subscribe { orders ->
                    currentOrdersSubject.onNext(orders)
                }
        )
    }

    override fun clear() {
        // Only the list subject is emptied; ordersSubject and both gateway subscriptions stay as
        // they are, so the next sync refills it.
        currentOrdersSubject.onNext(emptyList())
    }

    override fun observeCurrentOrder(): Subject<Order> {
        // Returned as a Subject, so callers can also push orders into it.
        return ordersSubject
    }

    override fun getCurrentOrder(): Single<Order> {
        return ordersRemoteDataSource.getCurrentOrder()
            .map { mapper.mapOrder(it) }
            .doOnSuccess { order ->
                ordersSubject.onNext(order)

            }
    }

    override fun getOrder(id: Int, showComponents: Boolean, showAdditionalProducts: Boolean): Single<Order> {
        return ordersRemoteDataSource.getOrder(id, showComponents, showAdditionalProducts)
            .map { mapper.mapOrder(it) }
            .doOnSuccess { order ->
                ordersSubject.onNext(order)

            }
    }

    override fun getOrderHistory(count: Int, offset: Int): Single<OrderPage> {
        // The remote source takes offset before count, the reverse of this method's parameter
        // order.
        return ordersRemoteDataSource.getOrderHistory(offset, count)
            .map {
                // The page carries back the requested offset and count rather than values from the
                // response; only total comes from the response.
                OrderPage(
                    orders = mapper.mapOrders(it.orders),
                    total = it.totalCount,
                    offset = offset,
                    count = count
                )
            }
    }

    override fun observeOrders(): Subject<List<Order>> {
        return currentOrdersSubject
    }

    override fun checkOrderPayment(url: String, hash: String): Single<Boolean> {
        // The result comes from the sync gateway, not from the remote order source.
        return factory.gateway.authenticate(url, hash)
    }

    override fun hasActiveOrder(): Single<Boolean> {
        return factory.gateway.connect()
    }

    override fun isDeliveryAvailable(lat: Double, lng: Double): Single<Boolean> {
        return ordersRemoteDataSource.isDeliveryAvailable(lat, lng)
    }

    override fun cancelOrder(id: Int, reason: String?, cancelConfirm: Boolean?): Single<Boolean> {
        return ordersRemoteDataSource.cancelOrder(id, reason, cancelConfirm)
    }

    override fun scoreOrder(id: Int, map: List<RatingProduct>, score: Order.OrderScore): Single<Order> {
        // Each rated product becomes one body item, with its set of checked complaints copied to a
        // list.
        val ratingItems = map.map { product ->
            SendRatingBody.Item(
                productId = product.id,
                orderProductId = product.productOrderId,
                parentId = product.parentId,
                score = product.score,
                complaints = product.checkedComplaints.toList(),
                comment = product.comment
            )
        }
        val ratingDetails = score.details.map { detail ->
            SendRatingBody.ScoreOrder.ScoreDetails(
                id = detail.id,
                title = detail.title,
                type = detail.type,
                score = detail.score
            )
        }
        val ratingScore = SendRatingBody.ScoreOrder(
            score = score.score,
            comment = score.comment,
            details = ratingDetails,
            feedback = score.feedback
        )
        // The order id goes in the body; the order the server returns is mapped and pushed to
        // ordersSubject like a fetched order.
        val body = SendRatingBody(id, ratingItems, ratingScore)
        return ordersRemoteDataSource.scoreOrder(body)
            .map { mapper.mapOrder(it) }
            .doOnSuccess {
                ordersSubject.onNext(it)
            }
    }

    override fun getScoreOrderInfo(): Single<ScoreOrderInfo2> {
        return ordersRemoteDataSource.getScoreOrderInfo()
            .map {
                mapper.mapResult(it)
            }
    }

    override fun getTipsReceipt(orderId: Int): Single<TipsReceipt> {
        return ordersRemoteDataSource.getTipsReceipt(orderId)
            .map {
                mapper.mapRegion(it)
            }
    }

    override fun payTips(orderId: Int, amount: Int, token: String?, paymentCard: PaymentCard?): Single<TipsResult> {
        // Card fields are passed one by one; with paymentCard null, its id, holder, token and save
        // flag all go as null, leaving only the separate token argument.
        return ordersRemoteDataSource.payTips(orderId, amount, token, paymentCard?.cardId, paymentCard?.holder, paymentCard?.token, paymentCard?.saveCard)
            .map {
                mapper.mapCity(it)
            }
    }
}
