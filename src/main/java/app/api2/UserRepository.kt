/*
 * Declares user account calls as RxJava sources. They cover login types, verification codes and
 * login, profile creation, reading, updating and removal, socket registration, read marks, card
 * removal and push token updates.
 */
package app.api2

import app.api.entity.AuthEntity
import app.api.entity.SendSmsEntity
import app.api.entity.UserEntity
import app.model.SocketInfoEntity
import app.model.UserBrivoNoEntity
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

interface UserRepository {

    fun getAvailableLoginTypes(): Single<List<String>>
    fun sendCode(phone: String, verifyType: String): Single<SendSmsEntity>
    /**
     * Login carries the push subscription flag, service and token along with the phone and code.
     * registerPushToken sends the same three values on their own.
     */
    fun confirmLogin(phone: String, code: String?, socketCode: String?, pushSubscribed: Boolean, pushService: String, pushToken: String?): Single<AuthEntity>

    fun getProfile(): Single<UserEntity>
    fun updateProfile(userPhone: String, userEmail: String, userBirthday: Date, userName: String): Single<Boolean>
    fun removeUserProfile(): Completable
    /**
     * Each value may be null; a null one is left out of the update.
     */
    fun updateUser(userEmail: String?, userSex: Int?, userName: String?, userBirth: Date?, userPhone: String?, userIsSubscribed: Boolean?, userSubscribedEmail: Boolean?): Single<AuthEntity>


    fun getUserBrivoNo(): Single<UserBrivoNoEntity>
    fun registerSocket(phone: String): Single<SocketInfoEntity>
    fun checkMessageRead(messageId: String, userId: String): Single<Boolean>

    fun deleteCard(cardId: Int): Completable
    fun setDefaultCard(cardId: Int): Completable
    fun registerPushToken( pushToken: String, pushSubscribed: Boolean, pushService: String): Single<Boolean>

}
