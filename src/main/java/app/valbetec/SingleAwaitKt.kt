/*
 * Bridges an RxJava SingleSource into a suspending call: the coroutine suspends while an observer
 * waits for one success or one error, and cancelling the coroutine disposes the Rx subscription
 * that onSubscribe registered.
 */
package app.valbetec

import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Awaits for completion of the single value without blocking a thread.
 *
 * This suspending function is cancellable.
 * If the [SingleSource] completes with an error the function will throw this exception.
 */
suspend fun <T : Any> SingleSource<T>.awaitSingle(): T = suspendCancellableCoroutine { cont ->
    val observer = object : SingleObserver<T> {
        override fun onSuccess(t: T) {
            cont.resume(t)
        }

        override fun onError(error: Throwable) {
            cont.resumeWithException(error)
        }

        override fun onSubscribe(d: Disposable) {
            // Registers disposal as the cancellation handler, so a cancelled await stops the
            // upstream work.
            bindDisposable(cont, d)
        }
    }

    // Subscribing inside the suspend block lets the observer's callbacks resume this same
    // continuation.
    subscribe(observer)
}

internal fun bindDisposable(
    continuation: CancellableContinuation<*>,
    disposable: Disposable
) = continuation.invokeOnCancellation { disposeOnCancel(disposable, it) }

/**
 * The cancellation cause is ignored, so any cancellation disposes the subscription.
 */
private fun disposeOnCancel(disposable: Disposable, e: Throwable?) = disposable.dispose()
