/*
 * Declares order operations as RxJava calls. Most calls return a Single of an Order or a Boolean,
 * history comes as a page read by count and offset, and tips have their own receipt and payment
 * calls. The order list and the current order are also exposed as Subjects. clear is a synchronous
 * call with no result.
 */
package app.api

import app.model2.Order
import app.model2.OrdersPage as OrderHistory
import app.catalog2.PaymentCard
import app.model2.RatingProduct
import app.model2.ScoreOrderInfo2
import io.reactivex.subjects.Subject
import app.tips.TipsPayment
import app.tips.TipsReceipt
import io.reactivex.Single

interface OrderApi {

    // Заказы

    fun hasActiveOrder(): Single<Boolean>

    fun getCurrentOrder(): Single<Order>

    /**
     * The two Boolean flags are passed separately from the id, so one call can request components,
     * additional products, both or neither.
     */
    fun getOrder(
        id: Int,
        showComponents: Boolean,
        showAdditionalProducts: Boolean
    ): Single<Order>

    fun getOrderHistory(count: Int, offset: Int): Single<OrderHistory>

    /**
     * reason and cancelConfirm are nullable, so a cancel can be sent with only the id.
     */
    fun cancelOrder(
        id: Int,
        reason: String?,
        cancelConfirm: Boolean?
    ): Single<Boolean>

    fun scoreOrder(
        id: Int,
        map: List<RatingProduct>,
        score: Order.OrderScore
    ): Single<Order>

    fun getScoreOrderInfo(): Single<ScoreOrderInfo2>

    /**
     * Checks a payment by its url and hash and yields only a Boolean answer.
     */
    fun checkOrderPayment(
        url: String,
        hash: String
    ): Single<Boolean>

    fun isDeliveryAvailable(
        lat: Double,
        lng: Double
    ): Single<Boolean>

    fun getTipsReceipt(orderId: Int): Single<TipsReceipt>

    /**
     * token and paymentCard are both nullable, so callers may supply either one or neither.
     */
    fun payTips(
        orderId: Int,
        amount: Int,
        token: String?,
        paymentCard: PaymentCard?
    ): Single<TipsPayment>

    /**
     * Both this and observeCurrentOrder return Subjects, so new values can be pushed into them as
     * well as observed.
     */
    fun observeOrders(): Subject<List<Order>>

    fun observeCurrentOrder(): Subject<Order>

    /** Forgets the current orders, as after a logout. */
    fun clear()
}
