/*
 * Gives a fragment-scoped holder the owning BaseFragment and one store built per module from a new
 * OrderRouter. Both store getters read that same instance.
 */
package app.core

import app.resources.OrderRouter
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

// The owner is any fragment that builds a flow component: a flow container or a screen (the cart)
class FragmentModule(private val context: Fragment) {

        private val store: Cicerone<Router> = Cicerone.create<Router>(OrderRouter())

        fun getContext(): Fragment = context

        fun getStoreValue(): NavigatorHolder = store.getNavigatorHolder()

        fun getStoreInstance(): Router = store.router
}
