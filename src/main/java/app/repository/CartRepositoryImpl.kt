/*
 * The cart repository behind CartApi: every server call goes through the network cart source with
 * the cached cart token, each reply's cart is mapped by the delivery mapper, kept by the CartManager
 * and published to the cart subscribers. The chosen payment type lives in the AppCache.
 */
package app.repository

import android.content.Context
import api.body.AddToCartBody
import api.body.DeliveryBody
import api.body.PaymentInfo
import api.body.SetCartItemsBody
import api.body.SetCreateOrderBody
import app.api.CartApi
import app.api.entity.CartEntity
import app.api.entity.CatalogEntity
import app.api.entity.SuccessSetOrderTypeEntity
import app.cart.error.ApiException
import app.catalog.CategoryListMapper
import app.checkout.CachePaymentType
import app.checkout.OnlinePaymentInfo
import app.delivery.mapper.DeliveryMapper
import app.mapper.AddressMapper
import app.mapper.GiftMapper
import app.model2.Address
import app.model2.Cart
import app.model2.CartItem
import app.model2.Order2
import app.model2.PaymentMethods
import app.model2.SelectedGift
import app.model2.SuccessRepeatOrder
import app.model2.SuccessSetOrderType
import app.model2.ValidationAction
import cart.CartFactory
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import ru.obterel.android.data.cache.AppCache

/**
 * Keeps three pieces of local state: the CartManager's cart, the items subject and isClosestSelf.
 * Everything else lives on the server or in the AppCache. Replies to setOrderType, setCartTime and
 * repeatLastOrder reach publish through mapCart.
 */
class CartRepositoryImpl(
    cartFactory: CartFactory,
    private val deliveryMapper: DeliveryMapper,
    private val categoryListMapper: CategoryListMapper,
    private val addressMapper: AddressMapper,
    private val giftMapper: GiftMapper,
    private val cache: AppCache,
    private val context: Context,
    private val remote: app.cart.api.CartApi,
) : CartApi {

    /**
     * Created once per repository, so every call here shares one cart and one cartUpdates stream.
     */
    private val cartManager = cartFactory.createCartManager()

    /**
     * As a BehaviorSubject it replays the latest items to each new subscriber, and it has no value
     * until the first publish.
     */
    private val cartItemsSubject: BehaviorSubject<List<CartItem>> = BehaviorSubject.create()

    // Set by getDeliveryInfo and handed to the order built by submitOrder.
    private var isClosestSelf = false

    /**
     * Falls back to an empty string when no cart token is cached. updateCart sends the raw cached
     * token, which may be null, instead.
     */
    private val token: String get() = cache.cartToken.orEmpty()

    /** Maps a server cart, keeps it as the last cart and publishes it. */
    fun mapCart(cart: CartEntity): Cart = deliveryMapper.toDelivery(cart)!!.also { publish(it) }

    /** A failed call that still carries the server's cart publishes that cart. */
    fun onErrorCart(t: Throwable) {
        (t as? ApiException)?.cart?.let { mapCart(it) }
    }

    /**
     * Each error first goes through an OnErrorCartAdapter over this repository and is still
     * delivered downstream. A successful reply is mapped by a CartMapper.
     */
    private fun Single<CartEntity>.toCart(): Single<Cart> = doOnError(OnErrorCartAdapter(this@CartRepositoryImpl)::invoke).map(CartMapper(this@CartRepositoryImpl)::invoke)

    /**
     * A reply without a catalog gives null rather than an empty category list.
     */
    private fun mapCatalog(catalog: CatalogEntity?) =
        catalog?.let { categoryListMapper.mapCategories(it.categories, it.products, it.tags) }

    /**
     * Arguments run in order, so mapCart publishes the new cart before the stop list and catalog
     * are mapped.
     */
    private fun mapOrderType(entity: SuccessSetOrderTypeEntity) = SuccessSetOrderType(
        mapCart(entity.cartEntity),
        deliveryMapper.toProducts(entity.stopListEntity),
        mapCatalog(entity.catalogEntity)
    )

    /**
     * Builds one line of the multiple-items request from the item's id, quantity and mapped
     * modifiers.
     */
    private fun toItemBody(item: CartItem) =
        SetCartItemsBody.Item(item.id, item.quantity, deliveryMapper.toModifierBodies(item.modifiers))

    /**
     * Answers from memory when the manager holds a cart and otherwise fetches it from the server,
     * as happens after resetCart clears it.
     */
    override fun getCart(): Single<Cart> = cartManager.getCart()?.let { Single.just(it) } ?: updateCart(null)

    override fun getCartByIds(ids: List<Int>): Single<Cart> = remote.addPromoEvents(ids, token).toCart()

    /**
     * Sends no cart token, unlike most calls here, and the same holds for removeCartItem.
     */
    override fun addCartItem(id: Int): Single<Cart> = remote.keepPromoEvents(id).toCart()

    override fun replaceCartItems(cartItems: List<CartItem>, isRemoveAllItems: Boolean): Single<Cart> =
        remote.addItemsMultiple(cartItems.map { toItemBody(it) }, isRemoveAllItems, token).toCart()

    override fun updateCart(needUpdate: Boolean?): Single<Cart> = remote.getCart(needUpdate, cache.cartToken).toCart()

    override fun removeCartItem(id: Int): Single<Cart> = remote.removePromoEvents(id).toCart()

    /**
     * Uses the same request as applySavedOptions with both save flags false. The returned cart
     * still goes through toCart, and then its value is dropped.
     */
    override fun clearCart(): Completable = remote.deleteCart(false, false, token).toCart().ignoreElement()

    /**
     * Clears only local state, with no server call: first the manager's cart, then the cached
     * cart.
     */
    override fun resetCart(): Completable = Completable.fromAction {
        cartManager.setCart(null)
        cache.clearCart(null)
    }

    override fun subscribeToCart(observer: Observer<Cart>) {
        // presenters show the cart from onNext, so it is delivered on the main thread
        cartManager.cartUpdates.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * Gives the raw subject without the main-thread switch of subscribeToCart, so values arrive on
     * whatever thread publishes them.
     */
    override val cartObservable: Subject<Cart> get() = cartManager.cartUpdates

    override val cartItems: Subject<List<CartItem>> get() = cartItemsSubject

    /**
     * The request is built in the lambda handed to the CartManager, which also gets onErrorCart
     * for failures. The reply maps through CartMapper without the doOnError step of toCart.
     */
    override fun addItemWithComments(newCartItem: CartItem, comments: List<Int>): Single<Cart> =
        cartManager.addItem(newCartItem, { onErrorCart(it) }) {
            val body = AddToCartBody(
                newCartItem.id,
                newCartItem.offerId,
                newCartItem.quantity,
                deliveryMapper.toModifierBodies(newCartItem.modifiers),
                null,
                comments
            )
            remote.addItemToCart(token, body).map(CartMapper(this)::invoke)
        }

    // the chosen city is the one the catalog and the departments are then asked for
    override fun setCity(cityId: Int): Single<Cart> = remote.selectCity(cityId, token).toCart().doOnSuccess { cache.cityId = cityId }

    /**
     * The address extras are turned into a location entity before sending.
     */
    override fun setCustomerInfo(info: Address.AddressExtras): Single<Cart> =
        remote.updateDeliveryInfo(addressMapper.toEntityLocation(info)).toCart()

    override fun getDeliveryInfo(
        cityId: Int?,
        delivery: Boolean,
        address: Address?,
        isSelfDelivery: Boolean,
        departmentId: Int?,
        isClosestSelf: Boolean,
        stopListStrategy: ValidationAction
    ): Single<SuccessSetOrderType> {
        // This is stored before the request, so it changes even if the request fails. submitOrder
        // reads it later.
        this.isClosestSelf = isClosestSelf
        // delivery wins when both flags are true, and with both false the type is self_car.
        val type = when {
            delivery -> "delivery"
            isSelfDelivery -> "self"
            else -> "self_car"
        }
        // The address is sent only for delivery. checkStop is the strategy's enum name in lower
        // case.
        val body = DeliveryBody(
            cityId,
            type,
            if (delivery) addressMapper.toEntity(address) else null,
            departmentId,
            checkStop = stopListStrategy.name.lowercase()
        )
        // The cached screen width goes with the request. Errors pass through the adapter, and on
        // success mapOrderType publishes the reply's cart.
        return remote.setOrderType(body, token, cache.screenWidth)
            .doOnError(OnErrorCartAdapter(this)::invoke)
            .map { mapOrderType(it) }
    }

    /**
     * Handles the reply the same way as getDeliveryInfo, but for a chosen time. A null time is
     * passed on as it is.
     */
    override fun getDeliveryTimeInfo(time: String?, stopListStrategy: ValidationAction): Single<SuccessSetOrderType> =
        remote.setCartTime(time, stopListStrategy.name.lowercase(), token)
            .doOnError(OnErrorCartAdapter(this)::invoke)
            .map { mapOrderType(it) }

    /**
     * Uses the same request as clearCart, but the caller chooses whether the delivery and promo
     * settings survive.
     */
    override fun applySavedOptions(saveDelivery: Boolean, savePromo: Boolean): Single<Cart> =
        remote.deleteCart(saveDelivery, savePromo, token).toCart()

    override fun applyBonuses(bonuses: Int?, paidAllBonus: Boolean?): Single<Cart> =
        remote.payByBonuses(bonuses, paidAllBonus, token).toCart()

    override fun applyAdditionalItems(additional: Map<Int, Int>): Single<Cart> =
        remote.addAdditionalItemsMultiple(additional, token).toCart()

    /**
     * The selected gifts are converted by the gift mapper before they are sent.
     */
    override fun selectGifts(gifts: List<SelectedGift>): Single<Cart> =
        remote.selectGifts(giftMapper.mapGifts(gifts), token).toCart()

    override fun applyCompensations(compensations: List<Int>): Single<Cart> =
        remote.applyCompensations(compensations, token).toCart()

    override fun setIngredientChangeApproval(id: Int): Single<Cart> = remote.setIngredientChangeApproval(id, token).toCart()

    override fun applyPromoCode(code: String): Single<Cart> = remote.addPromocode(code, token).toCart()

    /**
     * fromCallable reads the cache on each subscription. With no type cached, the Single fails
     * with NoSuchElementException.
     */
    override val paymentType: Single<CachePaymentType>
        get() = Single.fromCallable {
            deliveryMapper.toPaymentModel(cache.cartPayType ?: throw NoSuchElementException("No payment type chosen"))
        }

    /**
     * Emits true once the cache write returns. A write that throws fails the Single instead.
     */
    override fun setPaymentType(type: CachePaymentType): Single<Boolean> = Single.fromCallable {
        cache.setCartPayType(deliveryMapper.toPaymentEntity(type))
        true
    }

    override fun submitOrder(
        comment: String?,
        type: PaymentMethods.PaymentMethod,
        change: Int,
        onlinePaymentInfo: OnlinePaymentInfo?,
        email: String?
    ): Single<Order2> {
        // Online card data is sent only when info is given and its type has the same parentName as
        // the ONLINE method. Otherwise this is null.
        val online = if (onlinePaymentInfo != null && onlinePaymentInfo.type.parentName == PaymentMethods.PaymentMethod.ONLINE.parentName) {
            PaymentInfo.OnlineInfoBody(
                onlinePaymentInfo.type.apiName,
                onlinePaymentInfo.token,
                onlinePaymentInfo.cardHolder,
                onlinePaymentInfo.saveCard,
                onlinePaymentInfo.cardId
            )
        } else null
        // The last PaymentInfo flag is true only for the SBP method.
        val body = SetCreateOrderBody(
            SetCreateOrderBody.CreateOrderComment(comment),
            PaymentInfo(type.apiName, change, online, type == PaymentMethods.PaymentMethod.SBP),
            SetCreateOrderBody.CreateOrderUserInfo(email)
        )
        // isClosestSelf from the last getDeliveryInfo shapes the order. A failed order that
        // carries a cart publishes it, and a successful one publishes nothing. There is no
        // doOnError here, so errors skip the adapter.
        return remote.createOrder(token, body)
            .map { result -> deliveryMapper.toClosestSelf(result, isClosestSelf).also { order -> order.cart?.takeUnless { order.isSuccess }?.let { publish(it) } } }
    }

    /**
     * The manager's cart is set before anything is emitted, so an onNext handler that calls
     * getCart already sees the new cart.
     */
    private fun publish(cart: Cart) {
        cartManager.setCart(cart)
        cartManager.cartUpdates.onNext(cart)
        // The items subject gets only the items, and only after the full cart has gone out.
        cartItemsSubject.onNext(cart.items)
    }

    /**
     * The reply's cart is published through mapCart, and its stop list is returned alongside it.
     */
    override fun getOrderInfo(
        toReplace: Boolean,
        orderId: String?,
        owner: String?,
        stopListStrategy: ValidationAction
    ): Single<SuccessRepeatOrder> =
        remote.repeatLastOrder(toReplace, orderId, owner, stopListStrategy.name.lowercase(), token)
            .doOnError(OnErrorCartAdapter(this)::invoke)
            .map { SuccessRepeatOrder(mapCart(it.cart), deliveryMapper.toProducts(it.stopListEntity)) }

    /**
     * Exposes the CartManager's error stream directly.
     */
    override fun observeErrors(): Observable<Throwable> = cartManager.errors
}
