/*
 * Implements a result callback that discards both success and error outcomes.
 */
package ru.obterel.android.feature.chat

import callback.ResultCallback

class IgnoreResultCallback : ResultCallback<Boolean>() {
    override fun onSuccess(res: Boolean) {}
    override fun onError(error: Throwable) {}
}
