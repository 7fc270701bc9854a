/*
 * Covers account endpoints: SMS registration and login, reading, updating and removing the
 * profile, bonus and payment cards, push tokens and receipts, and socket registration. All calls
 * are RxJava Singles.
 */
package ru.obterel.android.network.service

import api.body.CheckSmsBody
import api.body.ChangeCardByIdBody
import api.body.CreateBonusCardBody
import api.body.PushTokenRequest
import api.body.SendReceivedPushNotificationBody
import api.body.SendSmsBody
import api.body.UpdateUserEntity
import api.response.AuthResponse
import api.response.CardSuccessResponse
import api.response.LoginTypesResponse
import api.response.MessageResponse
import api.response.SmsSendResponse
import api.response.SocketResponse
import api.response.BrivoNoResponse
import app.api.entity.UserEntity
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {

    @POST("user/addBonusCard")
    fun addBonusCard(@Body body: CreateBonusCardBody): Single<MessageResponse>

    @GET("user/bingo")
    fun bingoTickets(): Single<Any>

    @POST("user/registerCheck")
    fun checkSmsCode(@Body body: CheckSmsBody): Single<AuthResponse>

    /**
     * Shares POST user/register with sendSmsCode; the two differ only in body type and expected
     * reply type.
     */
    @POST("user/register")
    fun createBonusCard(@Body body: CreateBonusCardBody): Single<MessageResponse>

    @POST("user/deleteCardToken")
    fun deleteCard(@Body body: ChangeCardByIdBody): Single<CardSuccessResponse>

    @GET("user/getAvailableRegisterTypes")
    fun getAvailableLoginTypes(): Single<LoginTypesResponse>

    @GET("user/profile")
    fun getProfile(): Single<UserEntity>

    @GET("user/status")
    fun getUserStatus(@Query("phone") phone: String): Single<Any>

    @GET("user/brivoNo")
    fun getUserBrivoNo(): Single<BrivoNoResponse>

    /**
     * The token travels as a query parameter, and the reply is untyped.
     */
    @GET("wallet/personalCard")
    fun getWalletCardToken(
        @Query("token") token: String
    ): Single<Any>

    /**
     * Takes a raw RequestBody, so the caller builds the payload and its content type itself
     * instead of going through the converter.
     */
    @POST("user/login")
    fun login(@Body body: RequestBody): Single<AuthResponse>

    /**
     * The phone goes as a query parameter on a POST with no body.
     */
    @POST("user/clientAuthSocket")
    fun registerSocket(@Query("phone") phone: String): Single<SocketResponse>

    @POST("user/removeProfile")
    fun removeUserProfile(): Single<MessageResponse>

    /**
     * Response<Void> ignores the reply body and emits non-2xx statuses as values rather than
     * errors; sendReceivedPushNotification does the same.
     */
    @POST("user/push")
    fun sendPushToken(@Body body: PushTokenRequest): Single<Response<Void>>

    @POST("user/pushReceived")
    fun sendReceivedPushNotification(@Body body: SendReceivedPushNotificationBody): Single<Response<Void>>

    @POST("user/register")
    fun sendSmsCode(@Body body: SendSmsBody): Single<SmsSendResponse>

    @POST("user/setDefaultCardId")
    fun setDefaultCard(@Body body: ChangeCardByIdBody): Single<CardSuccessResponse>

    @POST("user/profile")
    fun updateProfile(@Body entity: UpdateUserEntity): Single<AuthResponse>
}
