/*
 * Declares the cart and order calls as RxJava Single operations, each of which emits exactly one
 * result or one error. Most calls emit the whole Cart, so a caller can replace its cart state with
 * the emitted value. Every call except getCartById, getCartDetails and updateDeliveryInfo carries
 * a cacheCartToken, and the token is non-null in all of them except getCart.
 */
package app.cart.api

import api.body.AddToCartBody
import api.body.DeliveryBody
import api.body.SetCartItemsBody
import api.body.SetCreateOrderBody
import app.api.entity.Cart
import app.api.entity.GeoAddressEntity
import app.api.entity.OrderCreationResult
import app.api.entity.SelectedGiftEntity
import app.api.entity.SuccessRepeatOrderEntity
import app.api.entity.SuccessSetOrderTypeEntity
import io.reactivex.Single

interface CartApi {

    fun getCartById(id: Int): Single<Cart>

    fun getCartDetails(id: Int): Single<Cart>

    /**
     * Both arguments are nullable, so this is the one cart read that can be made with a null
     * token.
     */
    fun getCart(needUpdate: Boolean?, cacheCartToken: String?): Single<Cart>

    fun createOrder(
        cacheCartToken: String,
        body: SetCreateOrderBody
    ): Single<OrderCreationResult>

    fun addProducts(ids: List<Int>, cacheCartToken: String): Single<Cart>

    fun setCartItems(
        items: List<SetCartItemsBody.Item>,
        isReplace: Boolean,
        cacheCartToken: String
    ): Single<Cart>

    fun setOrderType(
        body: DeliveryBody,
        cacheCartToken: String,
        cacheScreenWidth: Int
    ): Single<SuccessSetOrderTypeEntity>

    /**
     * Emits the same entity type as setOrderType, so both results can go through one handler.
     */
    fun checkStopList(
        time: String,
        stopListStrategy: String,
        cacheCartToken: String
    ): Single<SuccessSetOrderTypeEntity>

    fun clearCart(
        saveDelivery: Boolean,
        savePromo: Boolean,
        cacheCartToken: String
    ): Single<Cart>

    fun applyPromoCode(code: String, cacheCartToken: String): Single<Cart>

    fun repeatOrder(
        isReplace: Boolean,
        orderId: String,
        owner: String,
        stopListStrategy: String,
        cacheCartToken: String
    ): Single<SuccessRepeatOrderEntity>

    fun removeCartItem(id: Int, cacheCartToken: String): Single<Cart>

    fun setCompensations(compensations: List<Int>, cacheCartToken: String): Single<Cart>

    fun updateProducts(items: Map<Int, Int>, cacheCartToken: String): Single<Cart>

    /**
     * Both values are nullable, so a caller can pass either one without the other.
     */
    fun setBonuses(bonuses: Int?, paidAllBonus: Boolean?, cacheCartToken: String): Single<Cart>

    fun removePromoEvent(id: Int, cacheCartToken: String): Single<Cart>

    fun addToCart(cacheCartToken: String, body: AddToCartBody?): Single<Cart>

    /**
     * The gift list is nullable, unlike the id lists that addProducts and setCompensations take.
     */
    fun setGifts(entities: List<SelectedGiftEntity>?, cacheCartToken: String): Single<Cart>

    fun updateDeliveryInfo(body: GeoAddressEntity.GeoAddressDetails): Single<Cart>
}
