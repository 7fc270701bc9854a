/*
 * Holds the signed-in user's session. It caches the profile and token in AppCache and
 * CredentialStore and broadcasts logged-in and logged-out events through a BehaviorSubject. It
 * also runs the phone login flow, where a socket registration opens a WebSocketClient and its
 * "confirm" messages reach subscribers of observeToken. Login confirmation, profile fetch and user
 * update each save the session, emit UserLoggedIn and pass the user's socket info to the order
 * API. Construction checks the stored token at once, and the bonus program, UserBrivoNo and the
 * last address list are kept in fields for later calls.
 */
package app.repository

import app.api.OrderApi
import app.api.UserApi
import app.api.entity.AuthEntity
import app.api.entity.UserEntity
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.mapper.AddressMapper
import app.mapper.CheckoutMapper
import app.mapper.SocialLinkMapper as InfoPageMapper
import app.mapper.ShippingMapper
import app.api.menu.BurgerMenuItem
import app.model2.Address
import app.model2.BonusProgram
import app.model2.InfoPage
import app.model2.SearchHistory
import app.model2.SendSms
import app.model2.User
import app.network.ApiErrorFactory
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.api2.CatalogRemoteDataSource
import app.network.repository.GeoRepository as GeoRemoteDataSource
import app.api2.SettingsApi as InformationRemoteDataSource
import app.api2.UserRepository
import app.user.mapper.UserYearReviewMapper
import ru.obterel.android.data.cache.AppCache
import schedulers.SchedulersProvider
import app.socket.WebSocketClient
import securestore.prefs.CredentialStore
import types.AgreementType as InfoPageType
import brivono.LoginType
import brivono.SocketInfo as SocketRegistration
import brivono.UserStateEvent
import brivono.UserBrivoNo
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Stores the user session, keeps the last server state and the phone/socket login flow in one place.
 */
class UserSessionRepository(        
        private val cache: AppCache,
        private val credentialStore: CredentialStore,
        private val mapper: CheckoutMapper,
        private val userBrivoNoMapper: UserYearReviewMapper,
        private val infoPageMapper: InfoPageMapper,
        private val addressMapper: AddressMapper,
        private val ordersRepository: OrderApi,
        private val bonusProgramMapper: ShippingMapper,
        private val userRemoteDataSource: UserRepository,
        private val informationRemoteDataSource: InformationRemoteDataSource,
        private val catalogRemoteDataSource: CatalogRemoteDataSource,
        private val geoRemoteDataSource: GeoRemoteDataSource
) : UserApi {

    /**
     * BehaviorSubject replays the latest state to each new subscriber, so a subscriber that
     * arrives after init still gets the current logged-in or logged-out event.
     */
    private val stateRelay: Subject<UserStateEvent> = BehaviorSubject.create()
    /**
     * PublishSubject delivers only messages that arrive after subscription, so a confirm received
     * before observeToken is subscribed is not replayed.
     */
    private val socketMessageRelay: Subject<String> = PublishSubject.create()

    /**
     * Created on the first connectSocket call; socketObserver only reaches it from onNext, which
     * can fire only after creation.
     */
    private lateinit var socket: WebSocketClient

    /**
     * Set to true by hasPhone and back to false by logout; the user getter copies it into each
     * returned User's active flag.
     */
    private var isReset = false
    /**
     * Filled on the first successful bonusProgram fetch and not cleared anywhere here, including
     * logout.
     */
    private var cachedBonusProgram: BonusProgram? = null

    /**
     * Last list stored by getUserAddresses after trimming and returned unchanged by
     * getSavedAddresses; empty until the first fetch.
     */
    private var userAddresses: List<Address> = emptyList()
    /**
     * Reset to null when the session is cleared, so the next getUserBrivoNo call fetches again.
     */
    private var cachedUserBrivoNo: UserBrivoNo? = null

    /**
     * Runs during construction, after stateRelay is set but before socketObserver is initialised,
     * so stateRelay must stay declared above this block.
     */
    init {
        refreshUserState()
    }

    /**
     * Builds the user from the cached entity and stored token without a network call, and yields
     * empty when nothing is cached so the user getter can fall back to getCurrentUser.
     */
    private fun findStoredUser(): Maybe<User> = cache.getUser()?.let {
        Maybe.just(mapper.mapCheckout(it, credentialStore.getToken()))
    } ?: Maybe.empty()

    /**
     * A null socket info is skipped; otherwise the payment check is subscribed once with no
     * handlers, so its outcome is not reported to callers.
     */
    private fun subscribeSocket(socketInfo: User.OrdersSocketInfo?) {
        socketInfo ?: return
        ordersRepository.checkOrderPayment(socketInfo.url, socketInfo.hash).subscribe()
    }

    private val socketObserver = object : Observer<WebSocketClient.AuthMessage> {
        override fun onSubscribe(d: Disposable) = Unit
        override fun onNext(t: WebSocketClient.AuthMessage) {
            // Only "confirm" actions are forwarded: the socket's error subscription is dropped
            // first, then the message text goes to observeToken subscribers, and the !! throws if
            // that message is null.
            if (t.action == "confirm") {
                socket.disposeErrorSubscription()
                socketMessageRelay.onNext(t.message!!)
            }
        }

        override fun onError(e: Throwable) {

        }

        override fun onComplete() = Unit
    }

    /**
     * Used by confirmLogin; the shift adds TimeUnit.HOURS.toMillis(5) = 18,000,000 ms, so a time
     * of 0 becomes 18000000, and the Date is changed in place.
     */
    private fun toStoredUser(response: AuthEntity): User =
            mapper.mapCheckout(response.user, response.token).apply {
                // the birthday is shifted by five hours
                birthday?.let {
                    it.time += TimeUnit.HOURS.toMillis(5)
                    birthday = it
                }
            }

    /**
     * Nothing is written until the Completable is subscribed; the user id is stored as a string,
     * or null when the entity has none.
     */
    private fun saveSession(user: UserEntity, token: String): Completable =
            Completable.fromAction {
                cache.setUser(user)
                credentialStore.setToken(token)
                credentialStore.setUserId(user.id?.toString())
            }

    /**
     * A null or empty token completes at once with no request; otherwise it registers using the
     * cache's notification setting and drops the server's reply.
     */
    private fun registerPushTokenIfNeeded(token: String?): Completable =
            if (token.isNullOrEmpty()) {
                Completable.complete()
            } else {
                userRemoteDataSource.registerPushToken(token, cache.isNotificationEnabled, "gms").ignoreElement()
            }

    /**
     * With no token, logged-out is emitted right away; otherwise user is resolved on the io
     * scheduler. When it comes from the network, getCurrentUser has already emitted the same
     * logged-in event. Only an ApiErrorFactory with code 403 leads to logged-out, and other errors
     * emit nothing.
     */
    private fun refreshUserState() {
        if (credentialStore.getToken() == null) {
            stateRelay.onNext(UserStateEvent.UserLoggedOut)
        } else {
            user.subscribeOn(SchedulersProvider.io()).subscribe({
                stateRelay.onNext(UserStateEvent.UserLoggedIn(it))
                subscribeSocket(it.socketInfo)
            }, {
                if (it is ApiErrorFactory && it.code == 403)
                    stateRelay.onNext(UserStateEvent.UserLoggedOut)
            })
        }
    }

    private fun clearOrders() {
        ordersRepository.clear()
    }

    /**
     * The client and its observer are set up once; later calls reuse it and switch an open
     * connection to the new url and info instead of opening a second one.
     */
    private fun connectSocket(socketUrl: String, info: WebSocketClient.Info) {
        if (!::socket.isInitialized) {
            socket = WebSocketClient()
            socket.run {
                addObserver(socketObserver)
            }
        }
        if (socket.isConnected) {
            socket.updateConnection(socketUrl, info)
        } else {
            socket.openConnection(socketUrl, info)
        }
    }

    /**
     * Runs only on subscription. It clears the token, user id, UserBrivoNo memo and cached
     * session, but leaves the bonus program memo and the address list.
     */
    private fun clearSessionCompletable(): Completable = Completable.fromCallable {
        credentialStore.setToken(null)
        credentialStore.setUserId(null)
        cachedUserBrivoNo = null
        cache.clearSession()
    }

    /**
     * isReset and orders are cleared as soon as logout is called. The session wipe and the
     * logged-out event happen only when the returned Completable is subscribed, in that order.
     */
    override fun logout() = run {
        isReset = false
        clearOrders()
        clearSessionCompletable().andThen(CompletableSource {
            stateRelay.onNext(UserStateEvent.UserLoggedOut)
            it.onComplete()
        })
    }

    override fun checkMessageRead(messageId: String, userId: String) =
            userRemoteDataSource.checkMessageRead(messageId, userId)

    /**
     * The memo is checked when bonusProgram is called, not on subscription, so calls made before
     * the first fetch succeeds each build a new request.
     */
    override fun bonusProgram(): Single<BonusProgram> = cachedBonusProgram?.let {
        Single.just(it)
    } ?: informationRemoteDataSource.bonusProgram()
            .map { bonusProgramMapper.mapShipping(it) }
            .doOnSuccess { cachedBonusProgram = it }

    override fun uploadPhoto(data: ByteArray): Single<Int> = informationRemoteDataSource.uploadPhoto(data)

    override fun sendFeedback(rating: Int, name: String?, text: String?, ids: IntArray?): Completable =
            informationRemoteDataSource.sendFeedback(rating, name.orEmpty(), text.orEmpty(), ids)

    /**
     * Completion of sendData becomes true; an error passes through as the Single's error.
     */
    override fun checkRegistration(data: String) = catalogRemoteDataSource.sendData(data).toSingleDefault(true)

    override fun removeAddresses(cardId: Int) = geoRemoteDataSource.deleteUserAddress(cardId).ignoreElement()

    /**
     * On success this maps the reply and registers the order socket from the passed-in user, not
     * the reply. It then saves the session and emits logged-in. A null token in the reply makes
     * the !! throw inside map.
     */
    override fun updateUser(user: User): Single<User> =
            userRemoteDataSource.updateUser(user.email, user.sex, user.name, user.birthday, user.phone, user.isSubscribed, user.subscribedEmail)
                    .map { response ->
                        val mappedUser = mapper.mapCheckout(response.user, response.token)
                                .apply {
                                    // Same five-hour shift as in toStoredUser.
                                    birthday?.let {
                                        it.time += TimeUnit.HOURS.toMillis(5)
                                        birthday = it
                                    }
                                }

                        // register socket for orders to handle payment
                        subscribeSocket(user.socketInfo)
                        // save user & token
                        saveSession(response.user, response.token!!).subscribe()

                        stateRelay.onNext(UserStateEvent.UserLoggedIn(mappedUser))
                        mappedUser
                    }

    /**
     * Returns the available login types.
     */
    override fun getAvailableLoginTypes(): Single<List<LoginType>> = userRemoteDataSource
            .getAvailableLoginTypes()
            .map { mapper.mapCodes(it) }

    override fun getBurgerMenuNavigationItems(): Single<List<BurgerMenuItem>> = informationRemoteDataSource.getBurgerMenuItems()
            
    override fun getSearchHistory(): Single<SearchHistory> = catalogRemoteDataSource.getSearchHistory().map(ResponseMapper::invoke)

    /**
     * Without a token no request is made and an empty list is returned, leaving userAddresses
     * unchanged. The city filter is sent to the server, but the count is applied locally.
     */
    override fun getUserAddresses(cityId: Int?, addressesCount: Int?): Single<List<Address>> = if (credentialStore.getToken().isNullOrEmpty()) {
        Single.just(emptyList())
    } else {
        geoRemoteDataSource.getUserAddresses(cityId, null)
                .map { list ->
                    addressMapper.toDomainAddresses(list).let {
                        // For example, 5 addresses with addressesCount 3 keep the first 3, while a
                        // null count or one above the size keeps all 5.
                        it.subList(0, if ((addressesCount != null) && (addressesCount <= list.size)) addressesCount else list.size)
                    }
                }
                .doOnSuccess {
                    userAddresses = it
                }
    }

    /**
     * A cached value is returned without a request; otherwise the result is fetched, mapped
     * through UserBrivoNoMapperAdapter and kept until clearSessionCompletable resets it.
     */
    override fun getUserBrivoNo(): Single<UserBrivoNo> {
        val userBrivoNo: Single<UserBrivoNo>? = cachedUserBrivoNo?.let { Single.just(it) }

        return userBrivoNo ?: userRemoteDataSource.getUserBrivoNo()
                .map(UserBrivoNoMapperAdapter(userBrivoNoMapper)::invoke)
                .doOnSuccess { cachedUserBrivoNo = it }
    }

    /**
     * First step of the socket login: it registers the phone, then opens or updates the WebSocket
     * with that phone and the login type name lowercased with the root locale. The registration's
     * socket url must be non-null; the confirmation then goes through confirmLogin.
     */
    override fun requestLoginCode(phone: String, type: LoginType): Single<SocketRegistration> =
            userRemoteDataSource.registerSocket(phone)
                    .map(EntityToModelMapper::invoke)
                    .doOnSuccess {
                        connectSocket(it.socket!!, WebSocketClient.Info(phone, type.name.lowercase(Locale.ROOT)))
                    }

    /**
     * The cached user is preferred. switchIfEmpty builds the getCurrentUser Single eagerly but
     * subscribes to it only when the cache is empty. Each User gets active set to isReset as read
     * at mapping time.
     */
    override val user: Single<User> get() = findStoredUser()
            .switchIfEmpty(getCurrentUser())
            .map {
                it.apply { active = isReset }
            }

    /**
     * toEntity must return non-null, or the !! throws before any request is built.
     */
    override fun saveAddress(address: Address) =
            geoRemoteDataSource.updateUserAddress(addressMapper.toEntity(address)!!)

    /**
     * The page key is the type name lowercased with the root locale, sent together with the type
     * id.
     */
    override fun getVerification(type: InfoPageType): Single<InfoPage> =
            informationRemoteDataSource.getInfoPage(type.name.lowercase(Locale.ROOT), type.id).map { infoPageMapper.mapSocialLink(it) }

    /**
     * Unlike registerPushTokenIfNeeded, this takes the notification flag from the caller instead
     * of the cache.
     */
    override fun setPushToken(token: String?, isNotificationsEnabled: Boolean): Completable {
        if (token == null || token.isEmpty()) {
            return Completable.complete()
        }
        return userRemoteDataSource.registerPushToken(token, isNotificationsEnabled, "gms")
                .ignoreElement()
    }

    override fun deleteCard(cardId: Int): Completable =
            userRemoteDataSource.deleteCard(cardId)

    /**
     * Second step of the phone login; code and socketCode are optional and passed through. The
     * session save and push registration run in a separate subscription with empty handlers, so
     * their failures do not fail the login. The mapped user is then announced and used for the
     * order socket.
     */
    override fun confirmLogin(phone: String, code: String?, socketCode: String?) =
            userRemoteDataSource.confirmLogin(phone, code, socketCode, cache.isNotificationEnabled, "gms", credentialStore.getPushToken())
                    .map { response ->
                        // save user & token
                        saveSession(response.user, response.token!!).andThen(registerPushTokenIfNeeded(credentialStore.getPushToken())).subscribe({ }, { })
                        toStoredUser(response)
                    }
                    .doOnSuccess {
                        stateRelay.onNext(UserStateEvent.UserLoggedIn(it))
                        subscribeSocket(it.socketInfo)
                    }

    /**
     * Receives the confirm messages forwarded by socketObserver.
     */
    override fun observeToken(): Subject<String> = socketMessageRelay

    override fun observeUserChanges(): Subject<UserStateEvent> = stateRelay

    override fun saveCard(id: Int): Single<Boolean> = userRemoteDataSource.setDefaultCard(id).toSingleDefault(true)

    /**
     * Needs a stored token: the !! throws inside flatMap when it is null, which becomes the
     * Single's error. The profile is cached with that token before the mapped user is emitted. A
     * 403 API error emits logged-out and clears the cached session.
     */
    override fun getCurrentUser(): Single<User> = userRemoteDataSource
            .getProfile()
            .flatMap { response ->
                val token = credentialStore.getToken()!!
                // cache session data
                saveSession(response, token).andThen(Single.just(mapper.mapCheckout(response, credentialStore.getToken())))
            }
            .doOnSuccess {
                stateRelay.onNext(UserStateEvent.UserLoggedIn(it))
                subscribeSocket(it.socketInfo)
            }
            .doOnError {
                if (it is ApiErrorFactory && it.code == 403) {
                    stateRelay.onNext(UserStateEvent.UserLoggedOut)
                    cache.clearSession()
                }
            }

    /**
     * defer makes logout(), including its immediate reset of isReset and orders, run only after
     * the server removal succeeds.
     */
    override fun removeUserProfile(): Completable = userRemoteDataSource.removeUserProfile().andThen(Completable.defer { logout() })

    /**
     * A missing or empty phone, email or name, or a null birthday, returns false without sending a
     * request.
     */
    override fun updateProfile(user: User): Single<Boolean> {
        val phone = user.phone
        val email = user.email
        val birthday = user.birthday
        val name: String? = user.name

        if (phone == null || phone.isEmpty() || email == null || email.isEmpty() || birthday == null || name == null || name.isEmpty()) {
            return Single.just(false)
        }

        return userRemoteDataSource.updateProfile(phone, email, birthday, name)
    }

    /**
     * Makes no check: on subscription it sets isReset to true and always emits true, so Users
     * returned afterwards by the user getter are marked active.
     */
    override fun hasPhone(): Single<Boolean> = Single.fromCallable {
        isReset = true
        return@fromCallable true
    }

    override fun sendCode(phone: String, type: LoginType): Single<SendSms> =
            userRemoteDataSource
                    .sendCode(phone, type.code)
                    .map { mapper.mapTotals(it) }

    /**
     * Returns whatever getUserAddresses last stored, without a request.
     */
    override fun getSavedAddresses(): Single<List<Address>> = Single.just(userAddresses)
}
