/*
 * Declares user account operations as RxJava calls. It covers push tokens, profile reads and
 * updates, photo upload, phone login, saved addresses, search history, menu and bonus pages,
 * feedback and cards. The token and user state changes are exposed as Subjects. Several types come
 * in under import aliases: LoginCodeResult is SocketInfo, VerificationType is AgreementType and
 * OrderHistory is OrdersPage. Login takes more than one step. requestLoginCode and sendCode each
 * take the phone and a LoginType, and confirmLogin then takes the phone plus a code or a
 * socketCode and yields the User.
 */
package app.api

import app.api.menu.BurgerMenuItem
import app.model2.Address
import app.model2.BonusProgram
import app.model2.InfoPage
import app.model2.SearchHistory
import app.model2.SendSms
import app.model2.User
import io.reactivex.subjects.Subject
import io.reactivex.Completable
import io.reactivex.Single
import brivono.SocketInfo as LoginCodeResult
import brivono.LoginType
import brivono.UserStateEvent
import brivono.UserBrivoNo
import types.AgreementType as VerificationType

interface UserApi {

    // Токены

    fun observeToken(): Subject<String>

    /**
     * token is nullable and is sent together with the notifications flag.
     */
    fun setPushToken(token: String?, isNotificationsEnabled: Boolean): Completable

    // Юзер

    fun getCurrentUser(): Single<User>

    fun observeUserChanges(): Subject<UserStateEvent>

    fun updateUser(user: User): Single<User>

    val user: Single<User>

    fun getUserBrivoNo(): Single<UserBrivoNo>

    fun uploadPhoto(data: ByteArray): Single<Int>

    fun removeUserProfile(): Completable

    fun checkMessageRead(
        messageId: String,
        userId: String
    ): Single<Boolean>

    fun logout(): Completable

    fun getAvailableLoginTypes(): Single<List<LoginType>>

    // Авторизация

    fun hasPhone(): Single<Boolean>

    fun checkRegistration(data: String): Single<Boolean>

    /**
     * code and socketCode are both nullable, so either kind of confirmation can be passed.
     */
    fun confirmLogin(
        phone: String,
        code: String?,
        socketCode: String?
    ): Single<User>

    /**
     * The result type is the imported alias LoginCodeResult, which is brivono.SocketInfo.
     */
    fun requestLoginCode(
        phone: String,
        type: LoginType
    ): Single<LoginCodeResult>

    fun updateProfile(user: User): Single<Boolean>

    fun sendCode(
        phone: String,
        type: LoginType
    ): Single<SendSms>

    // Адреса

    fun saveAddress(geoAddress: Address): Single<Boolean>

    fun getSavedAddresses(): Single<List<Address>>

    /**
     * cityId and limit are nullable, so the lookup can be left unfiltered by city and unbounded.
     */
    fun getUserAddresses(
        cityId: Int?,
        limit: Int?
    ): Single<List<Address>>

    fun removeAddresses(cardId: Int): Completable

    fun getSearchHistory(): Single<SearchHistory>

    // Меню

    fun getBurgerMenuNavigationItems(): Single<List<BurgerMenuItem>>

    fun bonusProgram(): Single<BonusProgram>

    /**
     * The parameter type is the aliased types.AgreementType.
     */
    fun getVerification(type: VerificationType): Single<InfoPage>

    // Обратная связь

    fun sendFeedback(
        rating: Int,
        name: String?,
        text: String?,
        ids: IntArray?
    ): Completable

    // Карты

    fun saveCard(id: Int): Single<Boolean>

    fun deleteCard(cardId: Int): Completable
}
