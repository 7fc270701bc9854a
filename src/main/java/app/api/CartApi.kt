/*
 * Declares the cart and checkout operations as RxJava calls. Most cart, delivery, bonus, gift and
 * promo changes return a Single that emits a Cart, while clearCart and resetCart return only a
 * Completable. The two delivery checks return a SuccessSetOrderType instead. Cart state is also
 * exposed as Subjects, which callers can both subscribe to and push values into, and
 * subscribeToCart attaches a plain Observer. An order is placed through submitOrder, which yields
 * an Order2, and getOrderInfo yields a SuccessRepeatOrder. Errors arrive on their own stream from
 * observeErrors.
 */
package app.api

import app.checkout.CachePaymentType
import app.checkout.OnlinePaymentInfo
import app.model2.Address
import app.model2.Cart
import app.model2.CartItem
import app.model2.Order2
import app.model2.PaymentMethods
import app.model2.SelectedGift
import app.model2.SuccessRepeatOrder
import app.model2.SuccessSetOrderType
import app.model2.ValidationAction
import io.reactivex.subjects.Subject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single

interface CartApi {

    // Корзина

    fun getCart(): Single<Cart>

    fun getCartByIds(ids: List<Int>): Single<Cart>

    fun addCartItem(id: Int): Single<Cart>

    fun replaceCartItems(cartItems: List<CartItem>, isRemoveAllItems: Boolean): Single<Cart>

    /**
     * needUpdate is a nullable Boolean, so callers may pass null as well as true or false.
     */
    fun updateCart(needUpdate: Boolean?): Single<Cart>

    fun removeCartItem(id: Int): Single<Cart>

    fun clearCart(): Completable

    fun resetCart(): Completable

    fun subscribeToCart(observer: Observer<Cart>)

    /**
     * Being a Subject rather than an Observable, this can be fed new Cart values as well as
     * observed, and the same holds for cartItems below.
     */
    val cartObservable: Subject<Cart>

    val cartItems: Subject<List<CartItem>>

    fun addItemWithComments(
        newCartItem: CartItem,
        comments: List<Int>
    ): Single<Cart>

    // Доставка

    fun setCity(cityId: Int): Single<Cart>

    fun setCustomerInfo(info: Address.AddressExtras): Single<Cart>

    /**
     * cityId, address and departmentId are nullable, so any of them may be left out. The
     * stopListStrategy is a ValidationAction, the same type that getDeliveryTimeInfo and
     * getOrderInfo take.
     */
    fun getDeliveryInfo(
        cityId: Int?,
        delivery: Boolean,
        address: Address?,
        isSelfDelivery: Boolean,
        departmentId: Int?,
        isClosestSelf: Boolean,
        stopListStrategy: ValidationAction
    ): Single<SuccessSetOrderType>

    fun getDeliveryTimeInfo(time: String?, stopListStrategy: ValidationAction): Single<SuccessSetOrderType>

    fun applySavedOptions(
        saveDelivery: Boolean,
        savePromo: Boolean
    ): Single<Cart>

    // Бонусы

    fun applyBonuses(
        bonuses: Int?,
        paidAllBonus: Boolean?
    ): Single<Cart>

    fun applyAdditionalItems(additional: Map<Int, Int>): Single<Cart>

    fun selectGifts(gifts: List<SelectedGift>): Single<Cart>

    fun applyCompensations(compensations: List<Int>): Single<Cart>

    fun setIngredientChangeApproval(id: Int): Single<Cart>

    fun applyPromoCode(code: String): Single<Cart>

    // Оплата

    val paymentType: Single<CachePaymentType>

    /**
     * Unlike the cart setters above, this yields only a Boolean and not the updated Cart.
     */
    fun setPaymentType(type: CachePaymentType): Single<Boolean>

    // Заказ

    fun submitOrder(
        comment: String?,
        type: PaymentMethods.PaymentMethod,
        change: Int,
        onlinePaymentInfo: OnlinePaymentInfo?,
        email: String?
    ): Single<Order2>

    fun getOrderInfo(
        toReplace: Boolean,
        orderId: String?,
        owner: String?,
        stopListStrategy: ValidationAction
    ): Single<SuccessRepeatOrder>

    // Возникающие ошибки

    fun observeErrors(): Observable<Throwable>
}
