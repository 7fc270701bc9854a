/*
 * Supplies a g_2 on demand in the same way as ReturnTypeSupplier, except that the final call goes
 * to h instead of d.
 */
package app.kinds

import A6.x_2
import C6.j_2
import h6.n_2
import s6.g_2

internal class PropertyReturnSupplier(
    private val order: x_2,
    private val typeTable: n_2,
    private val propertyDescriptor: j_2
) : () -> g_2<*> {
    override fun invoke(): g_2<*> {
        val proxyObject = x_2.a(order, x_2.b(order).e())!!

        return x_2.b(order).c().d().h(proxyObject, typeTable, propertyDescriptor.returnType)
    }
}
