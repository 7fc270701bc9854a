/*
 * Builds one store per holder from a new OrderRouter and exposes its two accessors, without any
 * fragment.
 */
package app.core

import app.resources.OrderRouter
import v1.d_2
import v1.j_2
import v1.p_2

class StoreHolder {

    private val store: d_2<p_2> = d_2.b.a(OrderRouter())

    fun getStoreValue(): j_2 = store.a()

    fun getStoreInstance(): p_2 = store.b()

}
