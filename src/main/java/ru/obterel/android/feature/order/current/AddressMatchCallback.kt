/*
 * Tells a callback whether free text mentions one of the addresses a request returned. Success and
 * failure both invoke the callback with the order, so the caller gets exactly one boolean answer
 * either way.
 */
package ru.obterel.android.feature.order.current

import app.model2.Address
import app.model2.Order
import kotlin.Function2
import callback.ResultCallback
import strings.StringUtils

class AddressMatchCallback internal constructor(
    private val callback: Function2<Order, Boolean, Unit>,
    private val order: Order,
    private val text: String,
) : ResultCallback<List<Address>>() {

    override fun onSuccess(addresses: List<Address>) {
        // Matched as soon as the text contains both the street and house values of any address
        val addressMatched = addresses.any { address ->
            address.street?.let { StringUtils.contains(text, it) } == true &&

            address.house?.let { StringUtils.contains(text, it) } == true
        }

        callback.invoke(order, addressMatched)
    }

    override fun onError(e: Throwable) {
        callback.invoke(order, false)
    }
}
