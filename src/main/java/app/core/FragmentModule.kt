/*
 * Gives a fragment-scoped holder the owning BaseFragment and one store built per module from a new
 * OrderRouter. Both store getters read that same instance.
 */
package app.core

import app.resources.OrderRouter
import app.ui.base.BaseFragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

class FragmentModule(private val context: BaseFragment) {

        private val store: Cicerone<Router> = Cicerone.create<Router>(OrderRouter())

        fun getContext(): BaseFragment = context

        fun getStoreValue(): NavigatorHolder = store.getNavigatorHolder()

        fun getStoreInstance(): Router = store.router
}
