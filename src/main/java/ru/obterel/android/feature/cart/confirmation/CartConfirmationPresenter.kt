/*
 * Runs the cart confirmation screen by turning the live cart stream, the last obtained cart and
 * the loaded user into view commands: the delivery place, the payment options, compensations, stop
 * lists and order results. onFirstViewAttach starts the cart subscription, the user load and a
 * one-off cart refresh, and the user load then restores the cached payment choice. An order moves
 * from submitOrder through validation and an optional address update into createOrder, which hands
 * off to the order use case, while onOrderCreated clears the cart and refreshes the user and cart
 * before showing the order number. Mutable fields such as selectedPayment, pendingDeliveryType,
 * currentDeliveryType, selectedDeliveryInfo, email and paymentTypes carry state between these
 * asynchronous callbacks, and Rx subscriptions are collected in the inherited disposables.
 */
package ru.obterel.android.feature.cart.confirmation

import rx.RxConverters
import rx.RxDisposables
import rx.RxExtensions
import android.text.TextUtils
import android.util.Log
import analytics.AnalyticsUtility
import analytics.UserAction
import securestore.prefs.CredentialStore
import callback.ResultCallback
import app.cart.CartClearUseCase as ClearCartUseCase
import app.cart.GetCartWithDepartmentUseCase
import app.cart.GetLastObtainedCartUseCase
import app.cart.ObtainCartUseCase
import app.cart.confirmation.PaymentView
import cart2.CheckCartTypeUseCase
import cart2.CheckCartTypeUseCase.CheckCartTypeParams
import cart2.GetCacheAndCartUseCase
import cart2.PlaceOrderUseCase
import cart2.PlaceOrderUseCase.PlaceOrderParams
import cart2.RemoveItemsUseCase
import cart2.RemoveItemsUseCase.RemoveItemsParams
import cart2.SetKitchenCommentsUseCase
import cart2.GetScheduledDeliveryTime as SetTimeUseCase
import cart2.GetScheduledDeliveryTime.GetScheduledDeliveryTimeParams as SetTimeParams
import cart2.UpdateCartUseCase
import app.checkout4.GetCityNameByIdUseCase
import app.checkout4.GetDepartmentsUseCase as GetDeliveryTypesForCityUseCase
import app.usecase.GetDepartmentByIdUseCase
import app.cart.error.DeliveryWindowException as DateError
import app.scheduler.MainThreadSchedulers
import mapper.CartItemMapper
import mapper.DepartmentContacts
import app.model2.Address
import app.model2.Address.AddressExtras
import app.catalog2.PaymentCard as CardInfo
import app.model2.Cart
import app.model2.CartItem
import app.model2.DeliveryAddress
import app.model2.DeliveryAddress.AddressType
import app.model2.Delivery as DeliveryOption
import app.model2.Delivery.DeliveryType
import app.model2.PaymentMethods.PaymentMethod
import app.model2.SuccessSetOrderType
import app.model2.User
import app.model2.User.UserPaymentCard
import app.model2.ValidationAction
import moxy.InjectViewState
import app.checkout.CachePaymentType
import app.checkout.OnlinePaymentInfo
import app.payment.sbp.AdditionalInfoType as PaymentSource
import app.catalog2.PaymentCard
import app.catalog2.PaymentTypeModel
import profile.UpdateUserUseCase
import app.api.CartApi as CartRepository
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import schedulers.SchedulersProvider
import datetimepicker.DateTimePickerDialog
import datetimepicker.DateTimePickerDialog.DateSelection
import datetimepicker.DateTimePickerDialog.DateSelection.SelectionAction
import app.usecase3.UserWithAddressesUseCase as GetUserInfoUseCase
import app.media.Region as Country
import app.media.RegionProvider
import app.media.ImageLoader as Validators
import io.reactivex.Completable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.lang.ref.WeakReference
import java.util.Calendar

@InjectViewState
class CartConfirmationPresenter(
    private val userMapper: DepartmentContacts,
    private val analyticsUtility: AnalyticsUtility,
    val appCache: AppCache,
    private val credentialStore: CredentialStore,
    private val repository: CartRepository,
    private val updateUserUseCase: UpdateUserUseCase,
    private val setTimeUseCase: SetTimeUseCase,
    private val cartRepository: CartRepository,
    private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
    private val createOrderUseCase: PlaceOrderUseCase,
    private val userUseCase: GetUserInfoUseCase,
    private val obtainCartUseCase: ObtainCartUseCase,
    private val getDeliveryTypesForCityUseCase: GetDeliveryTypesForCityUseCase,
    private val updateDeliveryInfoUseCase: UpdateCartUseCase,
    private val removeStopListItemsUseCase: RemoveItemsUseCase,
    private val updatePaymentTypeUseCase: CheckCartTypeUseCase,
    private val getCachePaymentTypeUseCase: GetCacheAndCartUseCase,
    private val applyCompensationUseCase: SetKitchenCommentsUseCase,
    private val getDepartmentByIdUseCase: GetDepartmentByIdUseCase,
    private val getCityNameByIdUseCase: GetCityNameByIdUseCase,
    private val getCartWithDepartmentUseCase: GetCartWithDepartmentUseCase,
    private val clearCartUseCase: ClearCartUseCase,
    ): BasePresenter<PaymentView>() {

    /**
     * Assigned only in the success callback of loadDeliveryTypes, and reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var deliveryTypes: List<DeliveryOption>
    /**
     * Assigned by changeDeliveryType and loadDeliveryTypes. Readers that can run before either of
     * them first check isInitialized, because reading an unset lateinit property throws.
     */
    private lateinit var currentDeliveryType: DeliveryType
    /**
     * Replaced only when buildDeliveryInfo yields a value that is not equal to it. Validation, the
     * map, the department lookup and submitOrder all read it.
     */
    private var selectedDeliveryInfo: DeliveryAddress? = null
    /**
     * The first type change stores the new type here. Every later change moves the old
     * currentDeliveryType into it.
     */
    private var previousDeliveryType: DeliveryType? = null
    /**
     * Held weakly so the presenter does not keep a closed dialog alive. The dialog is dismissed in
     * onDestroy only if it has not been collected.
     */
    private var dialogReference: WeakReference<DateTimePickerDialog>? = null
    /**
     * Filled with the second half of the user info result in loadUserInfo.
     */
    private var addresses: List<Address>? = null
    /**
     * submitOrder walks copies of these entries only when the list is non-null.
     */
    private var deliveryInfos: List<DeliveryAddress>? = null
    /**
     * Sum of bonus-paid and money-paid amounts, e.g. 100 by bonuses plus 450 by payment gives 550.
     */
    private var cartTotal: Int? = null
    /**
     * Set by applyPaymentType, rolled back when the server update fails, and cleared by renderCart
     * when the cart no longer offers its type.
     */
    var selectedPayment: PaymentTypeModel? = null
    private var email: String? = null
    /**
     * Delivery type reported by the most recent cart. Payment is enabled only while
     * currentDeliveryType equals this value, and isDeliveryValid checks against it.
     */
    private var pendingDeliveryType: DeliveryType? = null
    private var cityId: Int? = null
    /**
     * Stays true until the first successful checkDeliveryAvailability, so the delivery notice is
     * shown at most once.
     */
    private var isCartLoaded = true
    /**
     * Placeholder handed to the view whenever no payment is selected.
     */
    private val emptyPayment = PaymentTypeModel("", "", null, null, false, false, null, null)
    /**
     * Holds the user's saved cards from loadUserInfo. It stays empty if that load fails, so no
     * card can be matched in that case.
     */
    private var paymentTypes: List<UserPaymentCard> = listOf()
    /**
     * Recomputed on every applyPaymentType call and on its rollback.
     */
    private var isCashPayment = false
    // Support only one id

    private val selectedIds = mutableListOf<Int>()

    /**
     * Compares by equals, so repeated cart emissions with the same place do not call
     * changeDeliveryType again. That call reloads the cart and the city name each time it runs.
     */
    private fun updateDeliveryInfo(cart: Cart) {
        val info = buildDeliveryInfo(cart)
        if (selectedDeliveryInfo != info) {
            selectedDeliveryInfo = info
            changeDeliveryType(cart.type, isCartChange = true)
        }
    }

    /**
     * Builds the place shown for the cart: a department entry for pickup types, the cart's address
     * for DELIVERY, and null for any other type or when the needed data is missing. cart.cityId!!
     * throws for pickup with a department, and for delivery with an address, when the cart has no
     * city.
     */
    private fun buildDeliveryInfo(cart: Cart): DeliveryAddress? {
        return when (cart.type) {
            DeliveryType.SELF_CAR, DeliveryType.SELF -> {
                // The cached comment is used only when both the cached address and its comment are
                // non-null. Otherwise the cart address comment is used, and "" if that is missing
                // as well.
                val address = appCache.cartAddress
                var userAddressString = address?.comment
                if (address == null || userAddressString == null) {
                    userAddressString = cart.address?.comment ?: ""
                }
                // A pickup cart without a department gives null, which clears selectedDeliveryInfo
                // on the next update.
                if (cart.selectedDepartmentId == null) {
                    null
                } else {
                    // Pickup entries carry the department id, an empty title and NaN coordinates,
                    // and their Address holds only the comment.
                    DeliveryAddress(
                        cart.type,
                        AddressType.DEPARTMENT,
                        cart.cityId!!,
                        null,
                        cart.selectedDepartmentId,
                        "",
                        Double.NaN,
                        Double.NaN,
                        Address(comment = userAddressString),
                        null,
                        null
                    )
                }
            }

            DeliveryType.DELIVERY -> {
                // A cart without an address gives null for DELIVERY.
                cart.address?.let {
                    var address = appCache.cartAddress
                    // When the cached address equals the cart's, the cached instance is reused.
                    // Otherwise a copy of the cart's address is used, so the content always
                    // matches cart.address.
                    if (it != address) {
                        address = it.copy()
                    }
                    DeliveryAddress(cart.cityId!!, address)
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * The delivery types are reloaded only when the city actually changes. The first call always
     * loads them because cityId starts as null.
     */
    fun setCityId(newCityId: Int) {
        if (cityId == null || cityId != newCityId) {
            this.cityId = newCityId
            loadDeliveryTypes(newCityId)
        }
    }

    /**
     * Clearing first keeps at most one id in the list, and a null argument leaves it empty. An
     * empty list makes loadUserInfo show compensations and call refreshCartItems.
     */
    fun addSelectedId(idToAdd: Int?) {
        selectedIds.clear()
        idToAdd?.let { selectedIds.add(it) }
    }

    /**
     * Both branches reload the cart view and the city name. Only the first one updates the type
     * fields, and it runs when the type is unset, differs from the current one, or isCartChange
     * forces it.
     */
    fun changeDeliveryType(type: DeliveryType, isCartChange: Boolean) {
        if (!this::currentDeliveryType.isInitialized || currentDeliveryType != type || isCartChange) {
            if (previousDeliveryType != null) {
                previousDeliveryType = currentDeliveryType
            }
            currentDeliveryType = type

            previousDeliveryType ?: run { previousDeliveryType = type }
            checkDeliveryAvailability()
            loadCityName(type)
        } else {
            checkDeliveryAvailability()
            loadCityName(type)
        }
    }

    /**
     * DELIVERY shows the address only when both the info and its title are non-null. Pickup types
     * fetch the department name asynchronously and show it without a details line, passing true as
     * the last argument.
     */
    private fun showDeliveryDetails(orderType: DeliveryType, cityName: String) {
        when (orderType) {
            DeliveryType.DELIVERY -> {
                selectedDeliveryInfo?.let { info ->
                    info.title?.let { title ->
                        viewState.showDeliveryPlace(
                            title, cityName, selectedDeliveryInfo?.address?.detailsLine,
                            selectedDeliveryInfo?.address?.isPrivate,
                            false
                        )
                    }
                }
            }

            DeliveryType.SELF -> {
                loadDepartmentName { departmentName ->
                    viewState.showDeliveryPlace(departmentName, cityName, null, null, true)
                }
            }

            DeliveryType.SELF_CAR -> {
                loadDepartmentName { departmentName ->
                    viewState.showDeliveryPlace(departmentName, cityName, null, null, true)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Only a confirmed UPDATE whose chosen time differs from the initial one counts as a change
     * and triggers the analytics in notifyTimeChange.
     */
    private fun handleTimeChange(dateSelection: DateSelection) {
        if (dateSelection.action == SelectionAction.UPDATE && dateSelection.time2 != dateSelection.initialDate) {
            viewState.showCheckoutComplete()
            notifyTimeChange(dateSelection)
        }
    }

    /**
     * Long-lived subscription to cart changes, whose Disposable is registered so onOrderCreated or
     * presenter teardown can stop it.
     */
    private fun observeCart() {
        viewState.showProgress(true)
        repository.subscribeToCart(object : Observer<Cart> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(cart: Cart) {
                when {
                    cart.items.isEmpty() -> {
                        viewState.showEmptyCart()
                    }

                    else -> {
                        // cityId is applied first so the delivery types load for it.
                        // pendingDeliveryType is set before updateDeliveryInfo, because
                        // changeDeliveryType compares against it when enabling payment.
                        cartTotal = cart.paidByBonuses + cart.paymentPrice
                        cart.cityId?.let { setCityId(it) }
                        pendingDeliveryType = cart.type
                        // Falls back to the cart's own type until currentDeliveryType has been
                        // set, which avoids reading an unset lateinit property.
                        viewState.showCartWithType(cart, if (this@CartConfirmationPresenter::currentDeliveryType.isInitialized) currentDeliveryType else cart.type)
                        updateDeliveryInfo(cart)
                        viewState.showCompensation(cart.compensations)
                        renderCart(cart)
                        viewState.showProgress(false)
                    }
                }
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
                viewState.showProgress(false)
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Keeps the current type when it is not UNDEFINED and the city still offers it. Otherwise it
     * switches to the first offered type and re-evaluates payment enabling; an empty list makes
     * first() throw. Example: current SELF_CAR with offered [DELIVERY, SELF] switches to DELIVERY,
     * and payment is enabled only if pendingDeliveryType is DELIVERY.
     */
    private fun loadDeliveryTypes(cityId: Int) {
        getDeliveryTypesForCityUseCase.execute(object : ResultCallback<List<DeliveryOption>>() {
            override fun onError(e: Throwable) {
                viewState.showError(e)
            }

            override fun onSuccess(data: List<DeliveryOption>) {
                deliveryTypes = data
                if (currentDeliveryType != DeliveryType.UNDEFINED && deliveryTypes.any { it.type == currentDeliveryType }) {
                    return
                }
                currentDeliveryType = deliveryTypes.first().type
                viewState.setPaymentTypeEnabled(
                    pendingDeliveryType != null && currentDeliveryType == pendingDeliveryType,
                    pendingDeliveryType,
                    selectedPayment ?: emptyPayment
                )
            }
        }, cityId)
    }

    /**
     * The details are still shown on error, with an empty city name. Without a cityId, id 1 is
     * requested.
     */
    private fun loadCityName(type: DeliveryType) {
        getCityNameByIdUseCase.execute(object : ResultCallback<String>() {
            override fun onError(e: Throwable) {
                showDeliveryDetails(type, "")
            }

            override fun onSuccess(data: String) {
                showDeliveryDetails(type, data)
            }
        }, cityId ?: 1)
    }

    /**
     * The department id comes from selectedDeliveryInfo and may be null. The title callback is
     * wrapped in StringResultSubscriber.
     */
    private fun loadDepartmentName(title: (String) -> Unit) {
        getDepartmentByIdUseCase.execute(StringResultSubscriber(title), selectedDeliveryInfo?.departmentId)
    }

    /**
     * Re-reads the last obtained cart and redraws it with currentDeliveryType. The delivery notice
     * appears only on the first load, when the cart has addresses and a time.
     */
    private fun checkDeliveryAvailability() {
        RxDisposables.addTo(
            RxExtensions.subscribe(
                RxConverters.toSingle(
                    getLastObtainedCartUseCase.get()
                ),
            {
                viewState.showProgress(false)
            }) { cart ->
            viewState.setActive(false)
            if (isCartLoaded && cart.addresses.isNotEmpty() && cart.time != null) {
                viewState.showDeliveryNotice()
            }
            isCartLoaded = false
            viewState.showCartWithType(cart, currentDeliveryType)
            viewState.showProgress(false)
        }, disposables)

        // Runs synchronously, before the cart read above completes. Example: pending DELIVERY and
        // current SELF gives false, so payment stays disabled until the types match.
        val isNeedThanks = pendingDeliveryType != null && currentDeliveryType == pendingDeliveryType
        viewState.setPaymentTypeEnabled(
            isNeedThanks,
            pendingDeliveryType,
            selectedPayment ?: emptyPayment
        )
    }

    private fun renderCart(cart: Cart) {
        viewState.showCart(cart)
        val selectedPayment1 = selectedPayment
        // The current selection is kept only if the cart still offers a payment type with the same
        // code.
        val selectedPaymentItem = cart.paymentTypes.firstOrNull { it.type.code == selectedPayment1?.type }
        if (selectedPayment1 != null && selectedPaymentItem != null) {
            // Cash selections take their description from the cart's entry so the shown text
            // follows the server.
            if (selectedPayment1.type == PaymentMethod.CASH.code) {
                selectedPayment1.description = selectedPaymentItem.description
            }
            viewState.showPaymentOptions(
                selectedPayment1,
                cart,
                paymentTypes,
                email ?: ""
            )
        } else {
            // Clearing here makes isEmailMissing and createOrder treat the payment as unselected
            // until the user chooses again.
            selectedPayment = null
            viewState.showPaymentOptions(emptyPayment, cart, paymentTypes, email ?: "")
        }
        viewState.showProgress(false)
    }

    /**
     * Only DELIVERY requires an address, and a null pendingDeliveryType counts as valid. Street
     * and house fail only when present but empty, so a null street passes. Example: DELIVERY with
     * street "" is invalid.
     */
    private fun isDeliveryValid(): Boolean {
        return when {
            pendingDeliveryType == DeliveryType.UNDEFINED -> false
            pendingDeliveryType == DeliveryType.DELIVERY && isAddressEmpty() && selectedDeliveryInfo?.address?.isPrivate == false -> false
            pendingDeliveryType == DeliveryType.DELIVERY && selectedDeliveryInfo?.address?.street?.isEmpty() == true -> false
            pendingDeliveryType == DeliveryType.DELIVERY && selectedDeliveryInfo?.address?.house?.isEmpty() == true -> false
            else -> true
        }
    }

    private fun isEmailMissing(): Boolean {
        // A null selection also requires an email, because null != CASH code and null != CASHLESS
        // code both hold.
        if (!selectedPayment.isRequiredEmail()) return false
        return if (email.isNullOrEmpty() || !Validators.isValidEmail(email)) {
            true
        } else false
    }

    private fun PaymentTypeModel?.isRequiredEmail(): Boolean {
        // Any type other than CASH and CASHLESS needs an email.
        return this?.type != PaymentMethod.CASH.code && this?.type != PaymentMethod.CASHLESS.code
    }

    private fun isAddressEmpty(): Boolean {
        val address = selectedDeliveryInfo?.address
        // True only for an existing address whose flat is non-null and empty, outside Country.AE.
        // A null flat gives false.
        return if (address != null && address.flat?.isEmpty() == true && RegionProvider.currentCountry() != Country.AE) true else false
    }

    /**
     * Clearing the disposables stops every subscription registered so far, including the cart
     * stream from observeCart. The cart email and cached user are dropped before the cart is
     * cleared. Completion continues whether clearing succeeds or fails.
     */
    fun onOrderCreated(orderNumber: String?, orderId: Int? = null) {
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        appCache.cartEmail = null
        appCache.setUser(null)
        trackCartReset()
        RxDisposables.addTo(
            RxConverters.applySchedulers(clearCartUseCase.clear())
                .doOnSubscribe { viewState.setActive(true) }
                .doOnComplete { runOrderCompletion(orderId) }
                .subscribe({}, { runOrderCompletion(orderId) }),
            disposables
        )
    }

    /**
     * mergeArrayDelayError runs the user update and the cart reload together and reports any error
     * only after both finish. Both outcomes reach onOrderCompleted, so the order number is shown
     * even if the refresh fails.
     */
    private fun runOrderCompletion(orderId: Int?) {
        val completable = Completable.mergeArrayDelayError(
            updateUserUseCase.updateUser(),
            Completable.wrap(obtainCartUseCase.obtain())
        )
        RxDisposables.addTo(
            RxConverters.applySchedulers(completable)
                .doOnComplete {
                    onOrderCompleted(orderId)
                }.subscribe({}, { onOrderCompleted(orderId) }),
            disposables
        )
    }

    private fun onOrderCompleted(orderId: Int?) {
        viewState.setActive(false)
        viewState.showOrderNumber(orderId)
    }

    /**
     * Returns the extras to save on the cart, or null when nothing needs saving. selectedAddress
     * is the cart's address and fallbackAddress is the address the user picked. A cart without an
     * address receives every extra field from the user's pick.
     */
    private fun mergeAddress(
        type: DeliveryType,
        selectedAddress: Address?,
        fallbackAddress: Address
    ): AddressExtras? {
        if (selectedAddress == null){
            return AddressExtras(
                flat = fallbackAddress.flat,
                entrance = fallbackAddress.entrance,
                floor = fallbackAddress.floor,
                intercom = fallbackAddress.intercom,
                comment = fallbackAddress.comment
            )
        } else {
            when (type) {
                DeliveryType.DELIVERY -> {
                    // For different addresses, only fields that differ are sent and the rest stay
                    // null. Example: a floor that changes from "3" to "5", with everything else
                    // equal, gives extras with only floor "5". A flat equal to "ч/д" is always
                    // sent as is.
                    return if (selectedAddress.isSameAddress(fallbackAddress))
                        null
                    else AddressExtras(
                        if (fallbackAddress.flat == "ч/д")
                            "ч/д"
                        else if (selectedAddress.flat != fallbackAddress.flat)
                            fallbackAddress.flat else null,
                        if (selectedAddress.entrance != fallbackAddress.entrance)
                            fallbackAddress.entrance else null,
                        if (selectedAddress.floor != fallbackAddress.floor)
                            fallbackAddress.floor else null,
                        if (selectedAddress.intercom != fallbackAddress.intercom)
                            fallbackAddress.intercom else null,
                        if (selectedAddress.comment != fallbackAddress.comment)
                            fallbackAddress.comment else null)
                }
                DeliveryType.SELF_CAR -> {
                    // SELF_CAR sends only a changed comment. Other types never need extras.
                    return if (selectedAddress.comment != fallbackAddress.comment)
                        AddressExtras(comment = fallbackAddress.comment)
                    else null
                }
                else -> return null
            }
        }
    }

    /**
     * Each entry is copied and its isSelected is set on the copy from the original, so the flags
     * written in submitOrder change only the copies.
     */
    private fun cloneDeliveryInfos(deliveryInfos: List<DeliveryAddress>): List<DeliveryAddress> {
        return deliveryInfos.map { addressItem -> addressItem.copy().apply { isSelected = addressItem.isSelected } }
    }

    /**
     * Restores the payment stored in the cache, but only if the cart still offers the same type
     * and gateway; otherwise it returns silently. A saved card is attached when the cached card id
     * matches one of the user's cards. Errors are ignored.
     */
    private fun restorePaymentFromCache() {
        getCachePaymentTypeUseCase.execute(object : ResultCallback<Pair<CachePaymentType, Cart>>() {
            override fun onSuccess(cache: Pair<CachePaymentType, Cart>) {
                val cachedPayment = cache.first
                val paymentMethod = cache.second.paymentTypes.firstOrNull {
                    it.type == cachedPayment.type && it.gateway == cachedPayment.gateway
                } ?: return
                val userCard = paymentTypes.firstOrNull {
                    val cardId = cachedPayment.paymentCard?.cardId
                    cardId != null && it.id == cardId
                }
                val paymentCard = userCard?.let { PaymentCard(it.id, it.mask, it.system.name) }
                val payment = PaymentTypeModel(
                    paymentMethod.type.code,
                    paymentMethod.description,
                    paymentMethod.merchant,
                    paymentMethod.gateway,
                    paymentMethod.disabled,
                    true,
                    paymentCard,
                    appCache.selectedPaymentOption
                )
                // Goes through the same server update and cart refresh as a user choice would.
                applyPaymentType(payment)
                Log.d("MyTag", payment.toString())
            }

            override fun onError(e: Throwable) {
            }
        }, Unit)
    }

    /**
     * Reads the current cart and checks these in order: an address for delivery, a time, a known
     * payment type, an email for GPAY or ONLINE, a sign-in token, and cart warnings. Each failed
     * check re-enables the screen and stops.
     */
    fun createOrder(gpayToken: String? = null, paymentCard: PaymentCard? = null) {
        viewState.setActive(true)
        cartRepository.getCart().subscribe({
            when {
                it.type == DeliveryType.DELIVERY && it.address == null -> {
                    viewState.setActive(false)
                    viewState.showMessage(R.string.error_empty_address)
                }
                // The message differs by type: delivery asks for a delivery city, and pickup
                // reports an empty department.
                it.time == null -> {
                    viewState.setActive(false)
                    if (it.type == DeliveryType.DELIVERY) {
                        viewState.showMessage(R.string.error_select_delivery_city)
                    } else {
                        viewState.showMessage(R.string.error_self_empty_department)
                    }
                }
                else -> {
                    // fromCode gives UNDEFINED for a missing or unknown code, including a null
                    // selectedPayment, and that asks the user to pick a payment again.
                    val orderType = PaymentMethod.fromCode(selectedPayment?.type)
                    if (orderType == PaymentMethod.UNDEFINED) {
                        viewState.setActive(false)
                        viewState.showRetryPayment()
                        return@subscribe
                    }
                    val userEmail = email
                    if (orderType == PaymentMethod.GPAY || orderType == PaymentMethod.ONLINE) {
                        if (TextUtils.isEmpty(userEmail) || !Validators.isValidEmail(userEmail)) {
                            viewState.setActive(false)
                            viewState.showMessage(2131821044)
                            return@subscribe
                        }
                    }
                    if (credentialStore.token == null) {
                        viewState.setActive(false)
                        viewState.showMessage(R.string.error_sign_in_again)
                        return@subscribe
                    }
                    // A warning blocks the order only when it is unchecked and some item's
                    // ingredientsChanges contains its id. Example: an unchecked warning 7 and an
                    // item with changes [7] stop here. cartWarnings!! throws on a null list.
                    val cartItems = it.cartWarnings!!
                    for (cartWarning in cartItems) {
                        if (!cartWarning.isChecked) {
                            for (cartItem in it.items) {
                                if (cartItem.ingredientsChanges.contains(cartWarning.id)) {
                                    viewState.setActive(false)
                                    viewState.showCartWarning()
                                    return@subscribe
                                }
                            }
                        }
                    }
                    // A paid ONLINE order without a saved card opens the gateway instead of
                    // placing the order. If merchant or gateway is missing, it falls through to
                    // placing the order with paymentCard null.
                    if (it.productsPrice > 0.0f && orderType == PaymentMethod.ONLINE && paymentCard == null) {
                        val selectedTypes = it.paymentTypes.firstOrNull { item -> item.type == PaymentMethod.ONLINE }
                        val merchant = selectedTypes?.merchant
                        val gateway = selectedTypes?.gateway
                        if (merchant != null && gateway != null) {
                            viewState.setActive(false)
                            viewState.openPaymentGateway(merchant, gateway)
                            return@subscribe
                        }
                    }
                    // GPAY requires a non-null gpayToken, because !! throws otherwise. Types other
                    // than the three listed send no online info.
                    val onlineInfo = when(orderType) {
                        PaymentMethod.GPAY -> OnlinePaymentInfo(PaymentMethod.GPAY, gpayToken!!)
                        PaymentMethod.ONLINE -> OnlinePaymentInfo(PaymentMethod.ONLINE, userMapper.map(paymentCard))
                        PaymentMethod.TALDAVEL -> OnlinePaymentInfo(PaymentMethod.TALDAVEL, null as CardInfo?)
                        else -> null
                    }
                    // The pay-change value is read and zeroed before the call, so it is sent with
                    // only one order attempt.
                    val payChange = readAndResetCounter()
                    createOrderUseCase.execute(OrderCreationSubscriber(this@CartConfirmationPresenter, gpayToken, paymentCard),
                    PlaceOrderParams(
                        null,
                        orderType,
                        payChange,
                        onlineInfo,
                        userEmail)
                    )
                }
            }
        }, { e ->
            viewState.setActive(false)
            viewState.showError(e)
        }).addTo(disposables)
    }

    /**
     * Saves the merged extras on the cart, drops the cached address, and then places the order
     * with the saved card chosen in findSelectedPaymentType.
     */
    private fun updateAddress(extras: AddressExtras, gpayToken: String?) {
        viewState.setActive(true)
        updateDeliveryInfoUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                appCache.cartAddress = null
                viewState.setActive(false)
                createOrder(gpayToken, findSelectedPaymentType())
            }

            override fun onError(e: Throwable) {
                viewState.setActive(false)
                viewState.showError(e)
            }
        }, extras)
    }

    /**
     * Called on both success and failure of the user load, so the cached payment is always
     * attempted.
     */
    private fun onUserInfoLoaded() {
        restorePaymentFromCache()
    }

    /**
     * Only day of year, hour and minute are compared, and null dates become epoch 0. Example:
     * 10:00 to 10:30 on the same day tracks a time change, and moving to the next day tracks only
     * the date change.
     */
    private fun notifyTimeChange(dateSelection: DateSelection) {
        val calendar = Calendar.getInstance()
        val calendar1 = Calendar.getInstance()
        calendar.timeInMillis = dateSelection.initialDate?.time ?: 0
        calendar1.timeInMillis = dateSelection.time2?.time ?: 0
        when{
            calendar.get(Calendar.DAY_OF_YEAR) != calendar1.get(Calendar.DAY_OF_YEAR) ->
                analyticsUtility.trackDateChange()
            calendar.get(Calendar.HOUR_OF_DAY) != calendar1.get(Calendar.HOUR_OF_DAY) ->
                analyticsUtility.trackTimeChange()
            calendar.get(Calendar.MINUTE) != calendar1.get(Calendar.MINUTE) ->
                analyticsUtility.trackTimeChange()
        }
    }

    /**
     * The dialog is closed along with the presenter, if it is still referenced.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialogReference?.get()?.dismiss()
    }

    private fun updateCartTime(timePickerDialog: DateTimePickerDialog, dateSelection: DateSelection) {
        // A time of 0 millis is treated as no time and sent as null.
        val timeValue = dateSelection.time2?.takeIf { it.time != 0L }

        timePickerDialog.showProgress()
        viewState.setActive(true)

        setTimeUseCase.execute(object : ResultCallback<SuccessSetOrderType>() {
            override fun onError(e: Throwable) {
                viewState.setActive(false)
                // Once the dialog is detached nothing is touched. A dialog without a view is
                // dismissed instead of updated.
                if (!timePickerDialog.isAdded) {
                    return
                }
                if (timePickerDialog.view == null) {
                    timePickerDialog.dismiss()
                    return
                }
                timePickerDialog.hideProgress()
                // DeliveryWindowException narrows the picker to the allowed min and max. Any other
                // error shows the dialog's generic error.
                if (e is DateError) {
                    timePickerDialog.setDateOptions(e.min, e.max)
                } else {
                    timePickerDialog.showError()
                }
            }

            override fun onSuccess(result: SuccessSetOrderType) {
                viewState.setActive(false)
                // Runs before the dialog checks, so analytics fire even if the dialog is already
                // gone.
                handleTimeChange(dateSelection)

                if (timePickerDialog.view == null) {
                    timePickerDialog.dismiss()
                    return
                }

                timePickerDialog.hideProgress()

                if (timePickerDialog.isAdded) {
                    timePickerDialog.updateTimeButton(
                        result.cart.time,
                        result.cart.timeMessage
                    )
                }

                // Only a confirmed UPDATE closes the dialog. Other actions keep it open with the
                // refreshed time button.
                if (dateSelection.action == SelectionAction.UPDATE) {
                    timePickerDialog.dismiss()
                }

                val stopList = result.stopList
                // Items removed by the new time are shown along with whether the cart is now
                // empty.
                if (!stopList.isNullOrEmpty()) {
                    viewState.showStopList(
                        stopList.map { item -> CartItemMapper.map(item) },
                        result.cart.items.isEmpty()
                    )
                }
            }
        }, SetTimeParams(timeValue, ValidationAction.REMOVE))
    }

    /**
     * Events that arrive after the dialog has been collected are dropped.
     */
    private fun handleDialogEvent(dateSelection: DateSelection) {
        dialogReference?.get()?.let { targetDialog ->
            updateCartTime(targetDialog, dateSelection)
        }
    }

    private fun trackCartReset() {
        analyticsUtility.resetCart()
    }

    /**
     * observeCart turns progress on before the user load and the one-shot refresh start.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeCart()
        loadUserInfo()
        refreshCart()
    }

    fun showDeliveryMap() {
        val delivery = selectedDeliveryInfo?.address
        // The map opens only for delivery carts that have a known address.
        if (pendingDeliveryType == DeliveryType.DELIVERY && delivery != null)
            viewState.showAddress(delivery)
    }

    private fun findSelectedPaymentType(): PaymentCard? {
        // Matches appCache.selectedCardId against the user's saved cards. A card is returned only
        // for a SAVED_CARD selection of the ONLINE type with a match, and null in every other
        // case.
        val selectedCard = paymentTypes.firstOrNull {
            val cardId = appCache.selectedCardId
            cardId != null && it.id == cardId
        }
        if (selectedPayment?.kind == PaymentSource.SAVED_CARD) {
            if (selectedPayment?.type == PaymentMethod.ONLINE.code && selectedCard != null) {
                return userMapper.toPaymentCard(selectedCard)
            }
        }
        return null
    }

    /** Takes the stopped items out of the cart and shows them, e.g. when placing the order hit the stop list. */
    fun updateStopList(items: List<CartItem>) {
        updateStopListItems(items)
    }

    /**
     * RemoveItemsParams gets the items and false. On success the passed items are shown, not the
     * result's, together with whether the cart became empty.
     */
    private fun updateStopListItems(items: List<CartItem>) {
        viewState.setActive(true)
        removeStopListItemsUseCase.execute(object : ResultCallback<Cart>() {
            override fun onError(e: Throwable) {
                viewState.setActive(false)
            }

            override fun onSuccess(result: Cart) {
                viewState.setActive(false)
                viewState.showStopList(
                    items.map { CartItemMapper.map(it) },
                    result.items.isEmpty()
                )
            }
        }, RemoveItemsParams(items, false))
    }

    /**
     * Selection events are read on io and handled on the main thread, and errors go to
     * ErrorLoggingFunction. The subscription is added to disposables, so onOrderCreated also stops
     * it.
     */
    fun attachDialog(dialog: DateTimePickerDialog) {
        dialogReference = WeakReference(dialog)
        val disposable = dialog.getSelectionEvents()
            .subscribeOn(SchedulersProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({ dateSelection: DateSelection ->
                this.handleDialogEvent(dateSelection)
            }, ErrorLoggingFunction)
        disposables.add(disposable)
    }

    fun updateEmail(email: String) {
        // The cached copy is the fallback email in loadUserInfo when the user has none.
        appCache.cartEmail = email
        this.email = email
    }

    /**
     * Payment analytics are sent before validation, so they fire even for a rejected submit. An
     * invalid address shows the address error. A missing email reports whether it is empty rather
     * than badly formatted.
     */
    fun submitOrder(gpayToken: String? = null) {
        sendPaymentAnalytics()

        if (isDeliveryValid()) {
            if (isEmailMissing()){
                viewState.showEmailState(email.isNullOrEmpty())
                return
            }
            viewState.setActive(true)
            // Continues only when an address is selected; pickup entries have one, holding just
            // the comment. Without it the screen is re-enabled and nothing more happens.
            fun deliveryType(deliveryInfo: Cart) {
                val cachedDelivery = selectedDeliveryInfo?.address
                if (cachedDelivery == null) {
                    viewState.setActive(false)
                    return
                }

                deliveryInfos?.let { infos ->
                    for (addressItem in cloneDeliveryInfos(infos)) {
                        if (addressItem.isSelected) {
                            // These flags are written on copies from cloneDeliveryInfos, and only
                            // the first selected entry is changed.
                            addressItem.valid = !cachedDelivery.entrance.isNullOrEmpty()
                            addressItem.dirty = !cachedDelivery.flat.isNullOrEmpty()
                            break
                        }
                    }
                }

                // SELF_CAR orders need a comment on the selected address.
                if (deliveryInfo.type == DeliveryType.SELF_CAR && cachedDelivery.comment.isNullOrEmpty()) {
                    viewState.showMessage(R.string.error_empty_comment)
                    viewState.setActive(false)
                    return
                }
                val extras = mergeAddress(
                    deliveryInfo.type,
                    deliveryInfo.address,
                    cachedDelivery
                )
                // Non-null extras are saved first, and updateAddress then calls createOrder. Null
                // extras go straight to createOrder.
                if (extras != null) {
                    updateAddress(extras, gpayToken)
                } else {
                    createOrder(gpayToken, findSelectedPaymentType())
                }
            }

            RxDisposables.addTo(
                RxExtensions.subscribe(
                    RxConverters.toSingle(getLastObtainedCartUseCase.get()),
                    { th ->
                        viewState.showError(th)
                        viewState.setActive(false)
                    }, ::deliveryType
                ),
                disposables
            )
        } else {

            viewState.showAddressError()
        }
    }

    /**
     * One-shot read of the last obtained cart that repeats the main steps of observeCart and
     * re-renders the payment options. updateDeliveryInfo may already have switched the type, and
     * in that case the check below skips a second switch.
     */
    private fun refreshCart() {
        RxDisposables.addTo(
            RxExtensions.subscribe(
                RxConverters.toSingle(getLastObtainedCartUseCase.get()),
                { th ->
                    viewState.setActive(false)
                    viewState.showError(th)
                }
            ) { cart ->
                cartTotal = cart.paidByBonuses + cart.paymentPrice
                pendingDeliveryType = cart.type
                cart.cityId?.let { setCityId(it) }
                updateDeliveryInfo(cart)
                if (!this::currentDeliveryType.isInitialized || currentDeliveryType != cart.type) {
                    changeDeliveryType(cart.type, true)
                }
                viewState.setActive(false)
                renderCart(cart)
                viewState.showCompensation(cart.compensations)
            }, disposables)
    }

    /**
     * Tracks nothing when no payment is selected or it has no name.
     */
    private fun sendPaymentAnalytics() {
        selectedPayment?.name?.let {
            analyticsUtility.track(
                UserAction.PAYMENT,
                mapOf("payment_type" to it)
            )
        }
    }

    /**
     * The user's own email wins over the cached one. Compensations are shown and applied only when
     * no id is selected, and compensations!! throws if the list is null. paymentTypes is set
     * before restorePaymentFromCache runs in onUserInfoLoaded.
     */
    private fun loadUserInfo() {
        userUseCase.execute(object : ResultCallback<Pair<User, List<Address>>>() {
            override fun onError(e: Throwable) {
                onUserInfoLoaded()
                viewState.showError(e)
            }

            override fun onSuccess(userInfo: Pair<User, List<Address>>) {
                email = userInfo.first.email ?: appCache.cartEmail
                paymentTypes = userInfo.first.cards
                if (selectedIds.isEmpty()) {
                    viewState.setCompensationAvailable(userInfo.first.compensations!!.isNotEmpty())
                    viewState.showCompensation(userInfo.first.compensations!!)
                    refreshCartItems()
                }
                addresses = userInfo.second
                onUserInfoLoaded()
            }
        }, null)
    }

    /**
     * Sends the current selectedIds, which is empty or one id, and only toggles the screen's
     * active state on completion.
     */
    fun refreshCartItems() {
        applyCompensationUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(result: Cart) {
                viewState.setActive(false)
            }

            override fun onError(e: Throwable) {
                viewState.setActive(false)
                viewState.showError(e)
            }
        }, selectedIds)
    }

    /**
     * The new type is applied at once and rolled back if the server rejects it, and both outcomes
     * refresh the cart so renderCart reconciles the selection. A null type keeps the old
     * selection, asks for a retry only when there is none, and sets isCashPayment to false.
     */
    fun applyPaymentType(type: PaymentTypeModel?) {
        val previousPayment = selectedPayment
        if (type != null) {
            selectedPayment = type
        } else if (selectedPayment == null) {
            viewState.showRetryPayment()
        }
        isCashPayment = type?.type == PaymentMethod.CASH.code

        if (type == null) return
        updatePaymentTypeUseCase.execute(object : ResultCallback<Boolean>() {
            override fun onError(e: Throwable) {
                selectedPayment = previousPayment
                isCashPayment = previousPayment?.type == PaymentMethod.CASH.code
                viewState.showError(e)
                refreshCart()
            }

            override fun onSuccess(result: Boolean) {
                refreshCart()
            }

        }, CheckCartTypeParams(
            CachePaymentType(
                PaymentMethod.fromCode(type.type),
                type.gateway,
                userMapper.map(type.getPaymentCard()),
                null
            )
        ))
    }

    /**
     * Failures show the default error. The cart is handed to ShowDeliveryTermsFunction.
     */
    fun loadCartDetails() {
        RxDisposables.addTo(
            RxExtensions.subscribe(
                RxConverters.toSingle(getLastObtainedCartUseCase.get()),
                { viewState.showDefaultError() },
                ShowDeliveryTermsFunction(viewState)
            ), disposables)
    }

    /**
     * Example: a cached 500 returns 500 and leaves 0, so a second call returns 0.
     */
    private fun readAndResetCounter(): Int {
        val payChange = appCache.cartPayChange
        appCache.cartPayChange = 0
        return payChange
    }

    fun loadDeliveryDate() {
        val onError = ShowThrowErrorFunction(viewState)
        RxDisposables.addTo(
            RxExtensions.subscribe(
                RxConverters.toSingle(getLastObtainedCartUseCase.get()), onError
            ) {
                // A cart with both time and date shows its limits directly. Otherwise the time is
                // checked with a null time and the CHECK action, and the result goes to
                // DeliveryTimeSubscriber.
                if (it.time != null && it.deliveryDate != null) {
                    viewState.showDeliveryTimeLimits(
                        it.deliveryDate!!,
                        it.time,
                        it.type == DeliveryType.DELIVERY,
                        false,
                        it.displayTimeZone
                    )
                } else {
                    viewState.setActive(true)
                    setTimeUseCase.execute(
                        DeliveryTimeSubscriber(this),
                        SetTimeParams(null, ValidationAction.CHECK)
                    )
                }
            }, disposables)
    }
}
