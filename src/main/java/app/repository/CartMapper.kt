package app.repository

import app.api.entity.CartEntity
import app.model2.Cart

/** Adapter to call [CartRepositoryImpl.mapCart] as a [kotlin.jvm.functions.Function1]. */
internal class CartMapper(
    private val repository: CartRepositoryImpl,
) : kotlin.jvm.functions.Function1<CartEntity, Cart> {
    override fun invoke(cart: CartEntity): Cart = repository.mapCart(cart)
}
