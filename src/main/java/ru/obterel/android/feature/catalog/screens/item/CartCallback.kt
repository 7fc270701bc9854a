/*
 * Adapts optional cart success and error lambdas to a ResultCallback; a missing handler turns that
 * outcome into a no-op.
 */
package ru.obterel.android.feature.catalog.screens.item

import callback.ResultCallback
import app.model2.Cart

class CartCallback(
    private val callback: ((Cart) -> Unit)?,
    private val onFailure: ((Throwable) -> Unit)? = null
) : ResultCallback<Cart>() {

    override fun onSuccess(t: Cart) = callback?.invoke(t) ?: Unit

    override fun onError(e: Throwable) = onFailure?.invoke(e) ?: Unit
}
