/*
 * Delays a Single-returning action and cancels an earlier, still-pending call that shares the same
 * request id, so only the latest one runs.
 */
package app.request

import schedulers.SchedulersProvider
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class RequestDebouncer {
    private val pending: HashMap<Any, Disposable> by lazy { HashMap() }

    fun <T> debounce(
        requestId: Any,
        delayInMillis: Long,
        action: () -> Single<out T>,
    ): Single<T> {
        // Each subscription waits delayInMillis on the compute scheduler before calling action.
        // For example, two subscriptions with one id made 300 ms apart, at 750 ms each, run action
        // once, 1050 ms after the first.
        return Single.defer<T> {
            var subscription: Disposable? = null
            Single.just(Unit)
                .subscribeOn(SchedulersProvider.compute())
                .delay(delayInMillis, TimeUnit.MILLISECONDS)
                .flatMap { action() }
                .doFinally {
                    synchronized(pending) {
                        if (pending[requestId] === subscription) pending.remove(requestId)
                    }
                }
                .doOnSubscribe { disposable ->
                    subscription = disposable
                    synchronized(pending) {
                        // A newer request with the same id cancels the pending one.
                        if (pending.containsKey(requestId)) pending[requestId]?.dispose()
                        // The new disposable is stored after the old one is disposed; each
                        // doFinally removes the id only while the entry is still its own.
                        pending[requestId] = disposable
                    }
                }
        }
    }

    fun <T> debounceDefault(
        requestId: Any,
        action: () -> Single<out T>,
    ): Single<T> {
        return debounce(requestId, PROGRESS_DEBOUNCE, action)
    }

    private companion object {
        private const val PROGRESS_DEBOUNCE = 750L
    }
}
