package app.repository

import app.model2.Cart
import app.model2.CartItem

/** Ignores the emitted cart and returns the captured item list. */
internal class ConstantListFunction(
    private val list: List<CartItem>,
) : kotlin.jvm.functions.Function1<Cart, List<CartItem>> {
    override fun invoke(cart: Cart): List<CartItem> = list
}
