/*
 * Declares the cart and order calls as RxJava Single operations, each of which emits exactly one
 * result or one error. Most calls emit the whole cart, so a caller can replace its cart state with
 * the emitted value. Every call except removePromoEvents, keepPromoEvents and updateDeliveryInfo
 * carries a cacheCartToken, and the token is non-null in all of them except getCart.
 */
package app.cart.api

import api.body.AddToCartBody
import api.body.DeliveryBody
import api.body.SetCartItemsBody
import api.body.SetCreateOrderBody
import app.api.entity.CartEntity
import app.api.entity.GeoAddressEntity
import app.api.entity.OrderCreationResultEntity
import app.api.entity.SelectedGiftEntity
import app.api.entity.SuccessRepeatOrderEntity
import app.api.entity.SuccessSetOrderTypeEntity
import io.reactivex.Single

interface CartApi {

    fun removePromoEvents(id: Int): Single<CartEntity>

    fun keepPromoEvents(id: Int): Single<CartEntity>

    /**
     * Both arguments are nullable, so this is the one cart read that can be made with a null
     * token.
     */
    fun getCart(needUpdate: Boolean?, cacheCartToken: String?): Single<CartEntity>

    fun createOrder(
        cacheCartToken: String,
        body: SetCreateOrderBody
    ): Single<OrderCreationResultEntity>

    fun addPromoEvents(ids: List<Int>, cacheCartToken: String): Single<CartEntity>

    fun addItemsMultiple(
        items: List<SetCartItemsBody.Item>,
        isReplace: Boolean,
        cacheCartToken: String
    ): Single<CartEntity>

    fun setOrderType(
        body: DeliveryBody,
        cacheCartToken: String,
        cacheScreenWidth: Int
    ): Single<SuccessSetOrderTypeEntity>

    /**
     * Emits the same entity type as setOrderType, so both results can go through one handler.
     */
    fun setCartTime(
        time: String?,
        stopListStrategy: String?,
        cacheCartToken: String
    ): Single<SuccessSetOrderTypeEntity>

    fun deleteCart(
        saveDelivery: Boolean,
        savePromo: Boolean,
        cacheCartToken: String
    ): Single<CartEntity>

    fun addPromocode(code: String, cacheCartToken: String): Single<CartEntity>

    fun repeatLastOrder(
        isReplace: Boolean,
        orderId: String?,
        owner: String?,
        stopListStrategy: String?,
        cacheCartToken: String
    ): Single<SuccessRepeatOrderEntity>

    fun selectCity(id: Int, cacheCartToken: String): Single<CartEntity>

    fun applyCompensations(compensations: List<Int>, cacheCartToken: String): Single<CartEntity>

    fun addAdditionalItemsMultiple(items: Map<Int, Int>, cacheCartToken: String): Single<CartEntity>

    /**
     * Both values are nullable, so a caller can pass either one without the other.
     */
    fun payByBonuses(bonuses: Int?, paidAllBonus: Boolean?, cacheCartToken: String): Single<CartEntity>

    fun setIngredientChangeApproval(id: Int, cacheCartToken: String): Single<CartEntity>

    fun addItemToCart(cacheCartToken: String, body: AddToCartBody): Single<CartEntity>

    fun selectGifts(entities: List<SelectedGiftEntity>, cacheCartToken: String): Single<CartEntity>

    fun updateDeliveryInfo(body: GeoAddressEntity.GeoAddressDetails): Single<CartEntity>
}
