/*
 * Supplies a g_2 on demand: each invoke gets an object from x_2.a for the order, then passes it to
 * d with the type table and return type.
 */
package app.kinds

import A6.x_2
import C6.j_2
import h6.n_2
import s6.g_2

internal class ReturnTypeSupplier(
    private val order: x_2,
    private val typeTable: n_2,
    private val propertyDescriptor: j_2
) : () -> g_2<*> {

    override fun invoke(): g_2<*> {
        // The !! throws NullPointerException if x_2.a returns null, so invoke fails instead of
        // passing null on to d.
        val proxyObject = x_2.a(order, x_2.b(order).e())!!
        return x_2.b(order).c().d().d(proxyObject, typeTable, propertyDescriptor.returnType)
    }
}
