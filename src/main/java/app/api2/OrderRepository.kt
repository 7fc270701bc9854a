/*
 * Declares order calls as RxJava Singles. They cover listing, history paging, payment, delivery
 * checks, receipts, cancelling and editing, and each emits one result or an error.
 */
package app.api2

import api.body.SendRatingBody
import app.api.entity.OrderEntity
import app.api.entity.OrdersResponse
import app.api.entity.ScoreOrdersInfoEntity
import tips.model.TipsReceipt
import tips.model.TipsResult
import io.reactivex.Single

interface OrderRepository {


    fun getOrders(): Single<OrderEntity>
    fun getOrder(id: Int, showComponents: Boolean, showAdditionalProducts: Boolean): Single<OrderEntity>
    fun getProfile(): Single<ScoreOrdersInfoEntity>
    fun getOrderHistory(count: Int, offset: Int): Single<OrdersResponse>
    /**
     * All card fields are nullable, so a payment can be sent with only the order id, amount and
     * token.
     */
    fun payOrder(orderId: Int, amount: Int, token: String,
                 paymentCardId: Int?, paymentCardHolder: String?, paymentCardToken: String?, paymentCardIsSaveCard: Boolean?): Single<TipsResult>
    fun checkDelivery(lat: Double, lng: Double): Single<Boolean>

    fun getTipsReceipt(orderId: Int): Single<TipsReceipt>
    /**
     * cancelConfirm may be null, and the outcome arrives as a Boolean rather than a bare
     * completion.
     */
    fun cancelOrder(id: Int, reason: String, cancelConfirm: Boolean?): Single<Boolean>

    /**
     * Takes a SendRatingBody and emits an OrderEntity.
     */
    fun editOrder(body:SendRatingBody): Single<OrderEntity>
}
