/*
 * Feeds Rx Observer callbacks into a coroutine channel. The first subscription is recorded in the
 * shared reference, items are sent with blocking back-pressure, and completion or error closes the
 * channel.
 */
package app.valbetec

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

internal class ObservableChannelObserver<T : Any>(
    private val channel: ProducerScope<T>,
    private val rawSubscription: AtomicReference<Disposable>
) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        // Only a subscription arriving while the reference is still null is kept; any other is
        // disposed at once.
        if (!rawSubscription.compareAndSet(null, d))
            d.dispose()
    }

    override fun onNext(t: T) {
        try {
            // Blocks the Rx emitting thread until the channel accepts the item.
            channel.trySendBlocking(t)
        } catch (ex: InterruptedException) {
            // interrupted while sending: the value is dropped
        }
    }

    override fun onComplete() {
        channel.close()
    }

    override fun onError(e: Throwable) {
        // Closing with the error passes it on to collectors of the flow.
        channel.close(e)
    }
}
