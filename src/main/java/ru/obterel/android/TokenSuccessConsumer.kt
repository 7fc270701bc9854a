/*
 * Success listener for the Firebase token task that emits the token into the waiting Single.
 */
package ru.obterel.android

import io.reactivex.SingleEmitter

internal class TokenSuccessConsumer(private val emitter: SingleEmitter<String>) :
    (String) -> Unit {
    override fun invoke(token: String) {
        emitter.onSuccess(token)
    }
}
