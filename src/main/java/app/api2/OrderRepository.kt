/*
 * Declares order calls as RxJava Singles. They cover listing, history paging, payment, delivery
 * checks, receipts, cancelling and editing, and each emits one result or an error.
 */
package app.api2

import api.body.SendRatingBody
import app.api.entity.OrderEntity
import app.api.entity.GetOrdersEntity
import app.api.entity.ScoreOrdersInfoEntity
import tips.model.TipsReceiptEntity
import tips.model.TipsResultEntity
import io.reactivex.Single

interface OrderRepository {


    fun getCurrentOrder(): Single<OrderEntity>
    fun getOrder(id: Int, showComponents: Boolean, showAdditionalProducts: Boolean): Single<OrderEntity>
    fun getScoreOrderInfo(): Single<ScoreOrdersInfoEntity>
    fun getOrderHistory(offset: Int, count: Int): Single<GetOrdersEntity>
    /**
     * All card fields are nullable, so a payment can be sent with only the order id, amount and
     * token.
     */
    fun payTips(orderId: Int, amount: Int, token: String?,
                 paymentCardId: Int?, paymentCardHolder: String?, paymentCardToken: String?, paymentCardIsSaveCard: Boolean?): Single<TipsResultEntity>
    fun isDeliveryAvailable(lat: Double, lng: Double): Single<Boolean>

    fun getTipsReceipt(orderId: Int): Single<TipsReceiptEntity>
    /**
     * cancelConfirm may be null, and the outcome arrives as a Boolean rather than a bare
     * completion.
     */
    fun cancelOrder(id: Int, reason: String?, cancelConfirm: Boolean?): Single<Boolean>

    /**
     * Takes a SendRatingBody and emits an OrderEntity.
     */
    fun scoreOrder(body:SendRatingBody): Single<OrderEntity>
}
