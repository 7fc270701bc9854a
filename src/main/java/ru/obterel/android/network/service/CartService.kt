/*
 * Maps the cart HTTP endpoints onto a Retrofit interface whose methods each return an RxJava
 * Single, so a request runs only when subscribed. Most mutating calls send the cart token in the
 * Shared-Cart header with a JSON body, and the server answers with the changed cart. Methods typed
 * Single<Response<...>> emit non-2xx replies as values carrying status and error body. Plain
 * Single<T> methods fail with an HTTP exception instead, so callers must handle the two groups
 * differently.
 */
package ru.obterel.android.network.service

import api.body.AdditionalItemsBody
import api.body.AddPhoneToCartBody
import api.body.AddPromoEventsBody
import api.body.AddPromocodeBody
import api.body.AddToCartBody
import api.body.ApplyCompensationsBody
import api.body.DeliveryBody
import api.body.DeletePromoEventsBody
import api.body.IdBody
import api.body.KitchenCommentsBody
import api.body.BonusPaymentBody
import api.body.PaymentInfo
import api.body.PersonsCountBody
import app.api.order.RepeatOrderBody
import api.body.CityBody
import api.body.SetCartItemsBody
import api.body.SetCreateOrderBody
import api.body.SetEcoOptionsBody
import api.body.SetTimeBody
import api.response.ChangeCartResponse
import api.response.ChangeDeliveryTypeResponse
import api.response.MessageResponse
import app.api.entity.CartEntity
import app.api.entity.OrderCreationResultEntity
import app.api.entity.SelectedGiftEntity
import app.api.entity.GeoAddressEntity
import chat.DeliveryDetails
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CartService {

    /**
     * Shared-Cart is a non-null String here, so callers must always supply a token; compare
     * getCartEntity, where a null token drops the header.
     */
    @POST("cart/additionalProducts")
    fun addAdditionalItemsMultiple(
        @Header("Shared-Cart") cartToken: String,
        @Body body: AdditionalItemsBody
    ): Single<ChangeCartResponse>

    @POST("cart/product")
    fun addItemToCart(
        @Header("Shared-Cart") cartToken: String,
        @Body body: AddToCartBody
    ): Single<ChangeCartResponse>

    @POST("cart/products")
    fun addItemsMultiple(
        @Header("Shared-Cart") cartToken: String,
        @Body body: SetCartItemsBody
    ): Single<ChangeCartResponse>

    /**
     * Sends no Shared-Cart header, as do deletePromoEvents, setEcoOptions and updateDeliveryInfo
     * among the calls that carry a body.
     */
    @POST("cart/userInfo")
    fun addPhoneToCart(@Body body: AddPhoneToCartBody): Single<Response<ChangeCartResponse>>

    @POST("cart/promoevents")
    fun addPromoEvents(
        @Header("Shared-Cart") cartToken: String,
        @Body body: AddPromoEventsBody
    ): Single<Response<ChangeCartResponse>>

    @POST("cart/promocode")
    fun addPromocode(
        @Header("Shared-Cart") cartToken: String,
        @Body body: AddPromocodeBody
    ): Single<Response<ChangeCartResponse>>

    @POST("cart/compensations")
    fun applyCompensations(
        @Header("Shared-Cart") cartToken: String,
        @Body body: ApplyCompensationsBody
    ): Single<Response<ChangeCartResponse>>

    /**
     * Has no header or body and returns Single<Any>, so the reply is not mapped to a model and
     * callers inspect the converted value themselves; getEcoOptions and webSocketInfo work alike.
     */
    @POST("cart/share")
    fun cartShare(): Single<Any>

    @POST("cart/send")
    fun createOrder(
        @Header("Shared-Cart") cartToken: String,
        @Body body: SetCreateOrderBody
    ): Single<OrderCreationResultEntity>

    /**
     * Both flags go as query parameters on the DELETE; e.g. deleteCart(token, true, false)
     * requests cart?save_delivery=true&save_promo=false with Shared-Cart set.
     */
    @DELETE("cart")
    fun deleteCart(
        @Header("Shared-Cart") cartToken: String,
        @Query("save_delivery") saveDelivery: Boolean,
        @Query("save_promo") savePromo: Boolean
    ): Single<Response<ChangeCartResponse>>

    /**
     * Issues a POST to the toggle endpoint rather than a DELETE, and sends no Shared-Cart header.
     */
    @POST("cart/togglePromoevent")
    fun deletePromoEvents(
        @Body body: DeletePromoEventsBody
    ): Single<Response<ChangeCartResponse>>

    /**
     * Both parameters are nullable, and Retrofit omits a null header or query value;
     * getCartEntity(null, null) requests bare cart, while needUpdate = true adds need_update=true.
     */
    @GET("cart")
    fun getCartEntity(
        @Header("Shared-Cart") cartToken: String?,
        @Query("need_update") needUpdate: Boolean?
    ): Single<CartEntity>

    @GET("cart/ecoAvailable")
    fun getEcoOptions(): Single<Any>

    @POST("cart/paidByBonus")
    fun payByBonuses(
        @Header("Shared-Cart") cartToken: String,
        @Body body: BonusPaymentBody
    ): Single<Response<ChangeCartResponse>>

    @POST("cart/repeatLastOrder")
    fun repeatLastOrder(
        @Header("Shared-Cart") cartToken: String,
        @Body body: RepeatOrderBody
    ): Single<ChangeCartResponse>

    @POST("cart/shareRevoke")
    fun revokeCartShare(): Single<MessageResponse>

    @POST("cart/city")
    fun selectCity(
        @Header("Shared-Cart") cartToken: String,
        @Body body: CityBody
    ): Single<Response<ChangeCartResponse>>

    /**
     * The list itself is the JSON body, so the server receives an array of gifts rather than an
     * object wrapping them.
     */
    @POST("cart/giftsAll")
    fun selectGifts(
        @Header("Shared-Cart") cartToken: String,
        @Body items: List<SelectedGiftEntity>
    ): Single<Response<ChangeCartResponse>>

    /**
     * Shares POST cart/delivery with setOrderType but sends DeliveryDetails without screen_width
     * and expects ChangeCartResponse.
     */
    @POST("cart/delivery")
    fun sendCartComment(
        @Header("Shared-Cart") cartToken: String,
        @Body body: DeliveryDetails
    ): Single<ChangeCartResponse>

    @POST("cart/sendKitchenComments")
    fun sendKitchenComments(
        @Header("Shared-Cart") cartToken: String,
        @Body body: KitchenCommentsBody
    ): Single<ChangeCartResponse>

    @POST("cart/deliveryTime")
    fun setCartTime(
        @Header("Shared-Cart") cartToken: String,
        @Body body: SetTimeBody
    ): Single<Response<ChangeCartResponse>>

    @POST("cart/eco")
    fun setEcoOptions(@Body body: SetEcoOptionsBody): Single<ChangeCartResponse>

    @POST("cart/ingredientChangeApproval")
    fun setIngredientChangeApproval(
        @Header("Shared-Cart") cartToken: String,
        @Body body: IdBody
    ): Single<Response<ChangeCartResponse>>

    /**
     * screenWidth becomes a query parameter, e.g. 1080 gives cart/delivery?screen_width=1080;
     * ChangeDeliveryTypeResponse is returned by no other cart call.
     */
    @POST("cart/delivery")
    fun setOrderType(
        @Header("Shared-Cart") cartToken: String,
        @Query("screen_width") screenWidth: Int,
        @Body body: DeliveryBody
    ): Single<ChangeDeliveryTypeResponse>

    @POST("cart/payment")
    fun setPaymentType(
        @Header("Shared-Cart") cartToken: String,
        @Body body: PaymentInfo
    ): Single<ChangeCartResponse>

    @POST("cart/personsCount")
    fun setPersonsCount(
        @Header("Shared-Cart") cartToken: String,
        @Body body: PersonsCountBody
    ): Single<ChangeCartResponse>

    /**
     * Like revokeCartShare, this takes no arguments and returns a MessageResponse rather than a
     * cart.
     */
    @POST("cart/unlockOnline")
    fun unlockCartShare(): Single<MessageResponse>

    @POST("cart/deliveryInfo")
    fun updateDeliveryInfo(
        @Body body: GeoAddressEntity.GeoAddressDetails?
    ): Single<ChangeCartResponse>

    @GET("cart/sharedWebsocket")
    fun webSocketInfo(): Single<Any>
}
