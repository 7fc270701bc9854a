/*
 * Contract for a cart holder: read or replace the cart, add an item through a caller-supplied
 * request, and watch the update and error streams.
 */
package cart

import io.reactivex.subjects.Subject
import app.model2.Cart
import app.model2.CartItem
import io.reactivex.Single

interface CartManager {

    val errors: Subject<Throwable>

    val cartUpdates: Subject<Cart>

    fun getCart(): Cart?

    fun setCart(newCart: Cart?)

    fun addItem(
        newCartItem: CartItem,
        actionOnErrorWithCart: ((Throwable) -> Unit)?,
        asyncAction: () -> Single<Cart>
    ): Single<Cart>

}
