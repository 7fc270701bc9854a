/*
 * Gives a fragment-scoped holder the owning BaseFragment and one store built per module from a new
 * OrderRouter. Both store getters read that same instance.
 */
package app.core

import app.resources.OrderRouter
import app.ui.base.BaseFragment
import v1.d_2
import v1.j_2
import v1.p_2

class FragmentModule(private val context: BaseFragment) {

        private val store: d_2<p_2> = d_2.b.a(OrderRouter())

        fun getContext(): BaseFragment = context

        fun getStoreValue(): j_2 = store.a()

        fun getStoreInstance(): p_2 = store.b()
}
