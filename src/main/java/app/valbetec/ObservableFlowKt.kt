/*
 * Turns an ObservableSource into a callback-based Flow. Each collection subscribes anew,
 * ObservableChannelObserver pushes items into the flow's channel, and once the channel closes the
 * stored Rx subscription is disposed.
 */
package app.valbetec

import kotlinx.coroutines.channels.awaitClose
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * Represents the given [ObservableSource] as a cold [Flow] instance.
 *
 * Note that exceptions from the flow are propagated to the downstream.
 *
 */
fun <T : Any> ObservableSource<T>.asFlow(): Flow<T> =
        callbackFlow(block = {
            val rawSubscription = AtomicReference<Disposable>()
            subscribe(ObservableChannelObserver(this, rawSubscription))
            awaitClose(block = { disposeSubscription(rawSubscription) })
        })

private fun disposeSubscription(rawSubscription: AtomicReference<Disposable>) {
    // getAndSet returns the subscription stored so far, if any, and disposes it. Any non-null
    // value left behind makes a later onSubscribe fail its compareAndSet and dispose its own
    // subscription.
    rawSubscription.getAndSet(Disposables.disposed())?.dispose()
}
