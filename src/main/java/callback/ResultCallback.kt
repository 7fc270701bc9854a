package callback

import io.reactivex.observers.DisposableSingleObserver

/**
 * Receives the one result of a use case: [onSuccess] with the value, [onError] with the failure.
 * It is itself the subscription, so a use case can keep it and dispose it.
 */
abstract class ResultCallback<T> : DisposableSingleObserver<T>() {

    override fun onError(e: Throwable) {}
}
