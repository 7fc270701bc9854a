/*
 * Turns a department lookup into a string callback: success passes the department's address
 * string, and failure passes an empty string instead.
 */
package ru.obterel.android.feature.cart.confirmation

import app.model2.Department
import callback.ResultCallback

class StringResultSubscriber internal constructor(private val callback: (String) -> Unit) : ResultCallback<Department>() {
    override fun onSuccess(department: Department) {
        department.addressString.let(callback)
    }

    override fun onError(e: Throwable) {
        callback("")
    }
}
