/*
 * Wraps each order call to OrderService as an RxJava Single and turns failed responses into
 * errors. Most write calls run the same steps: send a request body, check a success flag or status
 * string in the reply in flatMap, then emit either a value or an error. The error is built by
 * passing the reply's error text, as a Throwable, through ApiErrorFactory.create. Read calls
 * either pass the service's Single straight through or map its reply into an entity.
 */
package app.network.repository

import api.body.CancelOrderBody
import api.body.CurrentOrderMessageBody
import api.body.SendRatingBody
import api.body.SendTipsBody
import app.api.entity.OrderEntity
import app.api.entity.GetOrdersEntity
import app.api.entity.ScoreOrdersInfoEntity
import tips.model.TipsReceiptEntity
import tips.model.TipsResultEntity
import app.api2.OrderRepository
import app.network.ApiErrorFactory
import io.reactivex.Single
import ru.obterel.android.network.service.OrderService

/**
 * Реализация OrderRepository
 */
class OrderRepositoryImpl(private val orderService: OrderService) : OrderRepository {

    /**
     * Only a status exactly equal to "success" counts as done. Any other status becomes an error.
     */
    override fun cancelOrder(id: Int, reason: String?, cancelConfirm: Boolean?): Single<Boolean> =
        orderService.cancelOrder(CancelOrderBody(id, reason, cancelConfirm))
            .flatMap { response ->
                if (response.status == "success") {
                    Single.just(true)
                } else {
                    // Every failure in this class goes through ApiErrorFactory.create, so callers
                    // get that factory's error rather than the raw reply.
                    Single.error(ApiErrorFactory.create(Throwable(response.error)))
                }
            }

    /**
     * Sends a car-arrived message built from the given coordinates and emits true only when the
     * reply's success flag is set.
     */
    override fun isDeliveryAvailable(lat: Double, lng: Double): Single<Boolean> =
        orderService.sendSelfCarArrived(CurrentOrderMessageBody.carArrived(lat, lng))
            .flatMap { response ->
                if (response.success) {
                    Single.just(true)
                } else {
                    Single.error(ApiErrorFactory.create(Throwable(response.message)))
                }
            }

    override fun getCurrentOrder(): Single<OrderEntity> = orderService.getCurrentOrder()

    override fun getOrder(id: Int, showComponents: Boolean, showAdditionalProducts: Boolean): Single<OrderEntity> =
        orderService.getOrderById(id, showComponents, showAdditionalProducts)

    override fun payTips(
        orderId: Int,
        amount: Int,
        token: String?,
        paymentCardId: Int?,
        paymentCardHolder: String?,
        paymentCardToken: String?,
        paymentCardIsSaveCard: Boolean?
    ): Single<TipsResultEntity> =
        orderService.sendTips(
            SendTipsBody(orderId, amount, token, paymentCardToken, paymentCardHolder, paymentCardIsSaveCard, paymentCardId)
        )
            .flatMap { tipsResult ->
                if (!tipsResult.isSuccess) {
                    Single.error(ApiErrorFactory.create(Throwable(tipsResult.error)))
                } else {
                    Single.just(tipsResult)
                }
            }

    override fun getScoreOrderInfo(): Single<ScoreOrdersInfoEntity> =
        orderService.getScoreOrderInfo().map { ScoreOrdersInfoEntity(it.data) }

    override fun getTipsReceipt(orderId: Int): Single<TipsReceiptEntity> =
        orderService.getTipsReceipt(orderId).flatMap { tipsReceipt ->
            if (tipsReceipt.status != "error") {
                Single.just(tipsReceipt)
            } else {
                Single.error(ApiErrorFactory.create(Throwable(tipsReceipt.error)))
            }
        }

    override fun scoreOrder(body: SendRatingBody): Single<OrderEntity> =
        orderService.sendOrdersScore(body).flatMap { response ->
            if (response.success) {
                // On success the order from the reply is emitted, not a flag.
                Single.just(response.order)
            } else {
                Single.error(ApiErrorFactory.create(Throwable(response.error)))
            }
        }

    /**
     * Only totalCount and orders from the reply are kept in GetOrdersEntity.
     */
    override fun getOrderHistory(offset: Int, count: Int): Single<GetOrdersEntity> = orderService.getOrders(
        count,
        offset,
        true,
        true
    ).map { GetOrdersEntity(it.totalCount, it.orders) }
}
