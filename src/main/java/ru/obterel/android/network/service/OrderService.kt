/*
 * Declares order endpoints for listing, details, status history, cancellation, ratings, tips and
 * their receipts, and messages about the current order. No method wraps its result in Response.
 * Each Single therefore fails on a non-2xx reply.
 */
package ru.obterel.android.network.service

import api.body.CancelOrderBody
import api.body.CurrentOrderMessageBody
import api.body.OrderIdBody
import api.body.SendRatingBody
import api.body.SendTipsBody
import api.response.CancelOrderResponse
import api.response.GetOrdersResponse
import api.response.MessageResponse
import api.response.OrdersScoreResponse
import api.response.ScoreOrderInfoResponse
import app.api.entity.OrderEntity
import tips.model.TipsReceiptEntity
import tips.model.TipsResultEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderService {

    @POST("orders/cancel")
    fun cancelOrder(@Body body: CancelOrderBody): Single<CancelOrderResponse>

    @GET("orders/current")
    fun getCurrentOrder(): Single<OrderEntity>

    @POST("orders/autoDiscount")
    fun getDiscountOrderById(@Body body: OrderIdBody): Single<Any>

    /**
     * Both flags are optional; getOrderById(42, true, null) requests
     * orders/details/42?show_components=true.
     */
    @GET("orders/details/{id}")
    fun getOrderById(
        @Path("id") id: Int,
        @Query("show_components") showComponents: Boolean?,
        @Query("show_additional_products") showAddAdditionalProducts: Boolean?
    ): Single<OrderEntity>

    /**
     * with_cancelled is always sent, while max_records, offset and detailed drop out when null;
     * getOrders(20, 40, false, null) asks for
     * orders/list?max_records=20&offset=40&with_cancelled=false.
     */
    @GET("orders/list")
    fun getOrders(
        @Query("max_records") count: Int?,
        @Query("offset") offset: Int?,
        @Query("with_cancelled") withCancelled: Boolean,
        @Query("detailed") detailed: Boolean?
    ): Single<GetOrdersResponse>

    /**
     * Lives under the menu path and returns an untyped Single<Any>, as does getDiscountOrderById.
     */
    @GET("menu/scoreProductComplaint")
    fun getScoreOrderComplaints(): Single<Any>

    @GET("orders/scoreOrderInfo")
    fun getScoreOrderInfo(): Single<ScoreOrderInfoResponse>

    /**
     * The order id is a String here but an Int in getTipsReceipt and getOrderById.
     */
    @GET("orders/statuses")
    fun getStatuses(@Query("order_id") orderId: String): Single<List<OrderEntity.Status>>

    @GET("orders/getTipsCheck")
    fun getTipsReceipt(@Query("order_id") orderId: Int): Single<TipsReceiptEntity>

    @POST("orders/score")
    fun sendOrdersScore(@Body body: SendRatingBody): Single<OrdersScoreResponse>

    @POST("orders/currentOrderMessage")
    fun sendSelfCarArrived(@Body body: CurrentOrderMessageBody): Single<MessageResponse>

    @POST("orders/tips")
    fun sendTips(@Body body: SendTipsBody): Single<TipsResultEntity>
}
