/*
 * Extends x6.e_2 with a scope whose i() result depends on the kind returned by the containing
 * FunctionClassDescriptor's V0(). Two kinds each map to one entry built by e_2.E.a, passing a
 * different boolean, and every other kind yields an empty list.
 */
package functions

import D6.n_2
import L5.e_2
import L5.f_2
import N5.y_2
import org.jetbrains.kotlin.builtins.functions.FunctionClassDescriptor

public class FunctionClassMemberScope(
    storageManager: n_2,
    containingClass: FunctionClassDescriptor
) : x6.e_2(storageManager, containingClass) {

    // Only the two kinds below get a single function (non-suspend and suspend); other kinds get none.
    override fun i(): List<y_2> {
        when ((l() as FunctionClassDescriptor).V0()) {
            f_2.a_2.e -> {
                return listOf(e_2.E.a(l() as FunctionClassDescriptor, false))
            }
            f_2.d_2.e -> {
                return listOf(e_2.E.a(l() as FunctionClassDescriptor, true))
            }
            else -> return emptyList()
        }
    }
}
