/*
 * Builds one store per holder from a new OrderRouter and exposes its two accessors, without any
 * fragment.
 */
package app.core

import app.resources.OrderRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

class StoreHolder {

    private val store: Cicerone<Router> = Cicerone.create<Router>(OrderRouter())

    fun getStoreValue(): NavigatorHolder = store.getNavigatorHolder()

    fun getStoreInstance(): Router = store.router

}
