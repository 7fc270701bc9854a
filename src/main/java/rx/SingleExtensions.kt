package rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** The stream is already a Single, so it is handed on as it is. */
fun <T> Single<T>.toSingle(): Single<T> = this

/** Subscribes with the error handler first and the value handler second. */
fun <T> Single<T>.subscribeErrors(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })

/** Subscribes with a value handler; errors are dropped unless a handler is given. */
fun <T> Single<T>.subscribeDefault(
    consumer: (T) -> Unit = {},
    error: (Throwable) -> Unit = {}
): Disposable = subscribe({ consumer(it) }, { error(it) })

/** Subscribes for the side effects only: the value and any error are dropped. */
fun <T> Single<T>.subscribeWithDefaults(): Disposable = subscribe({ }, { })
