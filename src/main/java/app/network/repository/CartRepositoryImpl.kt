/*
 * Carries out cart operations through CartService and turns each reply into an RxJava Single that
 * either emits the resulting cart data or fails with an error. Each public method builds a request
 * body and forwards the optional cart token, then hands the reply to one of three private parsers.
 * The parsers share one decision order: a successful reply emits a value, a reply with no cart
 * becomes an unexpected error from ApiErrorFactory, and a failed reply that still holds a cart
 * becomes an ApiException carrying that cart and its error code. Some service calls return a
 * Retrofit Response that is unwrapped with body(), while others return the parsed reply directly.
 * The class keeps no state beyond the injected service.
 */
package app.network.repository

import api.body.AddPromoEventsBody
import api.body.AddPromocodeBody
import api.body.AddToCartBody
import api.body.AdditionalItemsBody
import api.body.ApplyCompensationsBody
import api.body.BonusPaymentBody
import api.body.CityBody
import api.body.DeletePromoEventsBody
import api.body.DeliveryBody
import api.body.IdBody
import api.body.SetCartItemsBody
import api.body.SetCreateOrderBody
import api.body.SetTimeBody
import app.api.entity.CartEntity
import app.api.entity.CatalogEntity
import app.api.entity.GeoAddressEntity
import app.api.entity.SelectedGiftEntity
import app.api.entity.SuccessRepeatOrderEntity
import app.api.entity.SuccessSetOrderTypeEntity
import app.api.order.RepeatOrderBody
import api.response.ChangeCartResponse
import app.cart.api.CartApi
import app.cart.error.ApiException
import app.cart.error.DeliveryWindowException
import java.util.Collections
import app.network.ApiErrorFactory
import io.reactivex.Single
import retrofit2.Response
import ru.obterel.android.network.service.CartService

class CartRepositoryImpl(private val service: CartService) : CartApi {

    /**
     * Success needs both the flag and a non-null cart, so a reply marked successful but without a
     * cart fails as unexpected. On success, the products the server removed while repeating the
     * order are passed on with the cart.
     */
    private fun parseRepeatOrderResponse(repeatOrderResponse: ChangeCartResponse): Single<SuccessRepeatOrderEntity> {
        return if (repeatOrderResponse.isSuccess && repeatOrderResponse.cart != null) {
                Single.just(SuccessRepeatOrderEntity(repeatOrderResponse.cart, repeatOrderResponse.stopList))
        } else if (repeatOrderResponse.cart == null){
            Single.error<SuccessRepeatOrderEntity>(
            ApiErrorFactory.fromUnexpected(Throwable(repeatOrderResponse.errorMessage)))
        } else {
            Single.error(
                ApiException(repeatOrderResponse.errorMessage, repeatOrderResponse.cart, repeatOrderResponse.errorCode, null)
            )
        }
    }

    /**
     * Success is decided by the flag alone and is checked before the cart. Only failed replies
     * reach the later branches: without a cart they become an unexpected error, and with a cart
     * they become an ApiException so callers can still read the cart state. A null argument throws
     * at the non-null assertion inside flatMap and reaches subscribers as the Single's error.
     */
    private fun parseCartResponse(changeCartResponseResponse: ChangeCartResponse?):Single<CartEntity> {
        return when {
            changeCartResponseResponse!!.isSuccess -> Single.just(changeCartResponseResponse.cart)
            changeCartResponseResponse.cart == null -> Single.error(
                ApiErrorFactory.fromUnexpected(Throwable(changeCartResponseResponse.errorMessage))
            )
            else -> Single.error(
                ApiException(changeCartResponseResponse.errorMessage, changeCartResponseResponse.cart,changeCartResponseResponse.errorCode,  null)
            )
        }
    }

    private fun parseSetCartTimeResponse(changeCartResponse: Response<ChangeCartResponse>):Single<SuccessSetOrderTypeEntity> {
        // Retrofit's body() is null when the HTTP reply has no parsed body, and the elvis return
        // turns that case into a failed Single.
        val response = changeCartResponse.body() ?:
        return Single.error<SuccessSetOrderTypeEntity>(
            ApiErrorFactory.fromUnexpected(Throwable("Empty response body"))
        )

        return when {
            // This branch is checked before the cart-null branch, so a failed reply with error
            // code "not_free" always yields DeliveryWindowException with the server's timeBack and
            // timeAfter values, even when the cart is missing.
            !response.isSuccess && response.errorCode == "not_free" -> Single.error(
                DeliveryWindowException(response.prevDate, response.nextDate, response.errorMessage, response.cart,response.errorCode, null)
            )
            // Every later branch is reached only with a non-null cart, so the non-null assertion
            // in the success branch always holds.
            response.cart == null -> Single.error(
                ApiErrorFactory.fromUnexpected(Throwable(response.errorMessage))
            )
            // Unlike setOrderType, the result carries no catalog.
            response.isSuccess -> Single.just(
                SuccessSetOrderTypeEntity(
                    response.cart!!, response.stopList, catalogEntity = null
                )
            )
            else -> Single.error(
                ApiException(
                    response.errorMessage, response.cart,response.errorCode, null
                )
            )
        }
    }

    /**
     * Uses the same endpoint as keepPromoEvents, and only the isActive flag differs.
     */
    override fun removePromoEvents(id: Int) = service.deletePromoEvents(DeletePromoEventsBody(id, isActive = false))
        .flatMap { parseCartResponse(it.body()) }

    override fun keepPromoEvents(id: Int) = service.deletePromoEvents(DeletePromoEventsBody(id, isActive = true))
        .flatMap { parseCartResponse(it.body()) }

    /**
     * The service result is returned unparsed, so no success flag or error mapping is applied
     * here.
     */
    override fun getCart(needUpdate: Boolean?, cacheCartToken: String?) = service.getCartEntity(cacheCartToken, needUpdate)

    override fun createOrder(cacheCartToken: String, body: SetCreateOrderBody) = service.createOrder(cacheCartToken, body)
        .flatMap { r ->
            when {
                // Only a failure without a cart becomes an error. A failed reply that still has a
                // cart is emitted as a normal value, so subscribers must check isSuccess
                // themselves.
                !r.isSuccess && r.cart == null -> Single.error(
                    ApiErrorFactory.fromUnexpected(Throwable(r.errorMessage))
                )
                else -> Single.just(r)
            }
        }

    override fun addPromoEvents(ids: List<Int>, cacheCartToken: String) = service.addPromoEvents(cacheCartToken, AddPromoEventsBody(ids))
            .flatMap { parseCartResponse(it.body()) }

    override fun addItemsMultiple(
        items: List<SetCartItemsBody.Item>,
        isReplace: Boolean,
        cacheCartToken: String
    ): Single<CartEntity> {
        // The service emits the reply itself rather than a Response wrapper, so it goes to the
        // parser without body().
        return service.addItemsMultiple(cacheCartToken, SetCartItemsBody(items, isReplace))
            .flatMap { parseCartResponse(it) }
    }

    override fun setOrderType(
        body: DeliveryBody,
        cacheCartToken: String,
        cacheScreenWidth: Int
    ): Single<SuccessSetOrderTypeEntity> = service.setOrderType(cacheCartToken, cacheScreenWidth, body)
        .flatMap { res ->
            when {
                // The success value includes a catalog built from the categories and products
                // returned with the reply, with an empty third list.
                res.isSuccess && res.cart != null -> Single.just(
                    SuccessSetOrderTypeEntity(
                        res.cart, res.stopList, CatalogEntity(res.categories, res.products, Collections.emptyList())
                    )
                )
                // Checked only after the success case, so any reply without a cart fails as
                // unexpected, whatever its success flag says.
                res.cart == null -> Single.error(
                    ApiErrorFactory.fromUnexpected(Throwable(res.errorMessage))
                )
                else -> Single.error(
                    ApiException(res.errorMessage, res.cart,res.errorCode,  res.stopList)
                )
            }
        }



    override fun setCartTime(
        time: String?,
        stopListStrategy: String?,
        cacheCartToken: String
    ): Single<SuccessSetOrderTypeEntity> {
        // The Response wrapper is passed whole, so its parser can handle a missing body before it
        // reads any fields.
        return service.setCartTime(cacheCartToken, SetTimeBody(time, stopListStrategy))
                .flatMap {
                    parseSetCartTimeResponse(it)
                }
    }

    override fun deleteCart(saveDelivery: Boolean, savePromo: Boolean, cacheCartToken: String): Single<CartEntity> {
        return service.deleteCart(cacheCartToken, saveDelivery, savePromo)
            .flatMap {
                parseCartResponse(it.body())
            }
    }

    override fun addPromocode(code: String, cacheCartToken: String): Single<CartEntity>  {
        return service.addPromocode(cacheCartToken, AddPromocodeBody(code))
            .flatMap {
                parseCartResponse(it.body())
            }
    }

    override fun repeatLastOrder(isReplace: Boolean, orderId: String?, owner: String?,  stopListStrategy: String?, cacheCartToken: String): Single<SuccessRepeatOrderEntity> {
        // The parser used here requires a cart even on success and keeps the list of removed
        // products.
        return service.repeatLastOrder(cacheCartToken, RepeatOrderBody(isReplace, orderId, owner, stopListStrategy))
            .flatMap {
                parseRepeatOrderResponse(it)
            }
    }

    override fun selectCity(id: Int, cacheCartToken: String): Single<CartEntity>  {
        return service.selectCity(cacheCartToken, CityBody(id))
            .flatMap {
                parseCartResponse(it.body())
            }
    }

    override fun applyCompensations(compensations: List<Int>, cacheCartToken: String): Single<CartEntity>  {
        return service.applyCompensations(cacheCartToken, ApplyCompensationsBody(compensations))
            .flatMap {
                parseCartResponse(it.body())
            }
    }

    /**
     * Each map entry pairs two Ints that are sent as they are in AdditionalItemsBody. The reply
     * goes to the parser without body() unwrapping.
     */
    override fun addAdditionalItemsMultiple(items: Map<Int, Int>, cacheCartToken: String): Single<CartEntity>  {
        return service.addAdditionalItemsMultiple(cacheCartToken, AdditionalItemsBody(items))
            .flatMap {
                parseCartResponse(it)
            }
    }

    override fun payByBonuses(bonuses: Int?, paidAllBonus: Boolean?, cacheCartToken: String): Single<CartEntity> {
        return service.payByBonuses(cacheCartToken, BonusPaymentBody(bonuses, paidAllBonus))
            .flatMap {
                parseCartResponse(it.body())
            }
    }

    override fun setIngredientChangeApproval(id: Int, cacheCartToken: String): Single<CartEntity> {
        return service.setIngredientChangeApproval(cacheCartToken, IdBody(id))
            .flatMap {
                parseCartResponse(it.body())
            }
    }

    override fun addItemToCart(cacheCartToken: String, body: AddToCartBody): Single<CartEntity> {
        return service.addItemToCart(cacheCartToken, body)
            .flatMap {
                parseCartResponse(it)
            }
    }
    /**
     * The selected gift entities are sent directly as the request body, with no wrapper type.
     */
    override fun selectGifts(entities: List<SelectedGiftEntity>, cacheCartToken: String) = service.selectGifts(cacheCartToken, entities)
        .flatMap { parseCartResponse(it.body()) }

    /**
     * The cart token is not sent with this request, and the service's reply is parsed directly.
     */
    override fun updateDeliveryInfo(body: GeoAddressEntity.GeoAddressDetails): Single<CartEntity> {
        return service.updateDeliveryInfo(body)
            .flatMap { parseCartResponse(it) }
    }
}
