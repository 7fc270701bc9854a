/*
 * Adapts each UserService call to the UserRepository contract as an RxJava Single or Completable,
 * turning responses that report failure into errors, mostly built by ApiErrorFactory. Some methods
 * judge success by the HTTP status of a response wrapper (isSuccessful and raw()), others by a
 * success flag in the body, and registerSocket runs a separate check before mapping. The injected
 * service is the only state, and no method depends on another, so calls may happen in any order.
 */
package app.network.repository

import api.body.ChangeCardByIdBody
import api.body.CheckSmsBody
import api.body.CreateBonusCardBody
import api.body.PushTokenRequest
import api.body.SendReceivedPushNotificationBody
import api.body.SendSmsBody
import api.body.UpdateUserEntity
import app.api.entity.AuthEntity
import app.api.entity.SendSmsEntity
import app.api.entity.UserEntity
import app.network.ApiErrorFactory
import app.cart.error.TooOftenException
import api.response.ApiResponse
import app.api2.UserRepository
import app.model.SocketInfoEntity
import app.model.UserBrivoNoEntity
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.obterel.android.network.service.UserService

class UserRepositoryImpl(
    methods: UserService
) : UserRepository {

    /**
     * The only field, set once from the constructor argument and used by every method for its
     * single request.
     */
    private val userService: UserService = methods

    override fun checkMessageRead(messageId: String, userId: String): Single<Boolean> {
        // Emits true only for a successful HTTP status; the body is never read, so a success
        // status is enough.
        return userService.sendReceivedPushNotification(
            SendReceivedPushNotificationBody(userId = userId, messageId = messageId)
        ).flatMap { response ->
            if (response.isSuccessful) {
                Single.just(true)
            } else {
                // The error is built from the HTTP method of the request that was sent, together
                // with the failed response.
                Single.error(ApiErrorFactory.fromResponse(response.raw().request.method, response, null))
            }
        }
    }

    override fun deleteCard(cardId: Int): Completable {
        return userService.deleteCard(ChangeCardByIdBody(cardId)).flatMapCompletable { response ->
            if (response.success) {
                Completable.complete()
            } else {
                Completable.error(ApiErrorFactory.fromThrowable(Throwable(response.message)))
            }
        }
    }

    override fun setDefaultCard(cardId: Int): Completable {
        // Destructuring takes the response's first two components as the success flag and the
        // message, so it depends on that type's component order.
        return userService.setDefaultCard(ChangeCardByIdBody(cardId)).flatMapCompletable { (isSuccessful, message) ->
            if (isSuccessful) {
                Completable.complete()
            } else {
                Completable.error(ApiErrorFactory.fromThrowable(Throwable(message)))
            }
        }
    }

    override fun getAvailableLoginTypes(): Single<List<String>> {
        return userService.getAvailableLoginTypes().map { response -> response.loginTypes }
    }

    override fun getUserBrivoNo(): Single<UserBrivoNoEntity> {
        return userService.getUserBrivoNo().flatMap { response ->
            if (response.isSuccess) {
                Single.just(response.review)
            } else {
                // A Throwable with no message is wrapped here, so the error carries no text from
                // the server.
                Single.error(ApiErrorFactory.fromThrowable(Throwable()))
            }
        }
    }

    override fun getProfile(): Single<UserEntity> {
        return userService.getProfile()
    }

    override fun updateUser(
        userEmail: String?, userSex: Int?, userName: String?, userBirth: java.util.Date?,
        userPhone: String?, userIsSubscribed: Boolean?, userSubscribedEmail: Boolean?
    ): Single<AuthEntity> {
        return userService.updateProfile(UpdateUserEntity(
            userEmail,
            userSex,
            userName,
            userBirth?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it) },
            userPhone,
            userIsSubscribed,
            userSubscribedEmail)).map {
                if (it.success) {
                    // On success both the token and the entity must be present; if either is
                    // missing, requireNotNull throws IllegalArgumentException, which the Single
                    // emits instead of an ApiErrorFactory error.
                    return@map AuthEntity(requireNotNull(it.token), requireNotNull(it.entity))
                }
                // Throwing inside map makes the Single signal this error to subscribers.
                throw ApiErrorFactory.fromThrowable(Throwable(it.errorMessage))
            }
    }

    override fun confirmLogin(phone: String, code: String?, socketCode: String?, pushSubscribed: Boolean, pushService: String, pushToken: String?): Single<AuthEntity> {
        // The socket code is a JSON string parsed by Gson into CheckSmsBody.Ext; a parse failure
        // throws while this method runs, before any Single is returned.
        val socketCodeEx: CheckSmsBody.Ext? =
            if (socketCode != null) Gson().fromJson(socketCode, CheckSmsBody.Ext::class.java)
            else null
        return userService.checkSmsCode(
            CheckSmsBody(phone, code, socketCodeEx, pushToken, pushSubscribed, pushService)
        ).map {
                if (it.success) {
                    return@map AuthEntity(requireNotNull(it.token), requireNotNull(it.entity))
                }
                throw ApiErrorFactory.fromThrowable(Throwable(it.errorMessage))
            }
    }

    override fun registerPushToken(pushToken: String, pushSubscribed: Boolean, pushService: String): Single<Boolean> {
        return userService.sendPushToken(PushTokenRequest(pushToken, pushSubscribed, pushService)).flatMap { response ->
            if (response.isSuccessful) {
                Single.just(true)
            } else {
                Single.error(ApiErrorFactory.fromResponse(response.raw().request.method, response, null))
            }
        }
    }

    override fun sendCode(phone: String, verifyType: String): Single<SendSmsEntity> {
        return userService.sendSmsCode(SendSmsBody(phone, verifyType)).flatMap { response ->
                if (response.success) {
                    Single.just(SendSmsEntity(retryAfter = response.retryAfter, retrySeconds = response.retrySeconds))
                } else {
                    // The code "too_often" produces a TooOftenException that carries retrySeconds,
                    // so the caller can tell how long to wait; any other failure becomes a generic
                    // error with the server message.
                    when(response.code == "too_often") {
                        true -> Single.error(TooOftenException(response.message, response.code, response.retrySeconds))
                        false -> Single.error(ApiErrorFactory.fromThrowable(Throwable(response.message)))
                    }

                }
            }
    }

    override fun updateProfile(userPhone: String, userEmail: String, userBirthday: Date, userName: String): Single<Boolean> {
        // Sends the phone, email, birthday and name through the bonus-card creation call; here the
        // birthday stays a Date rather than being formatted as in updateUser.
        return userService.addBonusCard(CreateBonusCardBody(userPhone, userEmail, userBirthday, userName)).flatMap { r ->
                if (r.success) Single.just(true)
                else Single.error(ApiErrorFactory.fromThrowable(Throwable(r.errorMessage)))
            }
    }

    override fun registerSocket(phone: String): Single<SocketInfoEntity> {
        return userService.registerSocket(phone)
            .doOnSuccess { verifyResponse(it) }
            .map {
                SocketInfoEntity(
                    socket = it.socket,
                    telegramAppChanel = it.telegramAppChannel,
                    telegramWebChanel = it.telegramWebChannel,
                    whatsappAppChanel = it.whatsappAppChannel,
                    whatsappWebChanel = it.whatsappWebChannel
                )
            }
    }

    override fun removeUserProfile(): Completable {
        // Completes only when the body's success flag is set; otherwise the error carries the
        // body's error message.
        return userService.removeUserProfile().flatMapCompletable { response ->
            if (response.success) {
                Completable.complete()
            } else {
                Completable.error(ApiErrorFactory.fromThrowable(Throwable(response.errorMessage)))
            }
        }
    }

    // Throws the mapped API error when the response is not successful
    private fun verifyResponse(response: ApiResponse) {
        if (!response.success) {
            throw ApiErrorFactory.fromThrowable(Throwable(response.errorMessage))
        }
    }
}
