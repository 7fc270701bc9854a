package rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscription helpers for callers that pass the error handler before the value handler. */
object RxExtensions {

    /** Subscribes to the Single: onError gets its failure, onSuccess its value. */
    @JvmStatic
    fun <T> subscribe(source: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        source.subscribe({ onSuccess(it) }, { onError(it) })
}
