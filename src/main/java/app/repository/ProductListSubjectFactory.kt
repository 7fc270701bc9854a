package app.repository

import app.model2.CartItem

/**
 * Creates a new subject of cart item lists.
 */
internal object ProductListSubjectFactory : kotlin.jvm.functions.Function0<W4.b_2<List<CartItem>>> {
    override fun invoke(): W4.b_2<List<CartItem>> = W4.b_2.create()
}
