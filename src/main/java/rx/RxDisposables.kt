package rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Collects subscriptions into a container that disposes them together. */
object RxDisposables {

    /** Adds the subscription to the container and returns it. */
    @JvmStatic
    fun addTo(disposable: Disposable, container: CompositeDisposable): Disposable {
        container.add(disposable)
        return disposable
    }
}
