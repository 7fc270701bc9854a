/*
 * Wraps one CompositeDisposable. clear disposes the current subscriptions and keeps the group
 * usable, while dispose also disposes anything added afterwards.
 */
package app.rx

import io.reactivex.disposables.CompositeDisposable

/** The subscriptions of one use case, disposed together. */
class DisposableGroup {

    private val disposables = CompositeDisposable()

    val isDisposed: Boolean
        get() = disposables.isDisposed

    fun add(disposable: io.reactivex.disposables.Disposable) {
        disposables.add(disposable)
    }

    fun clear() = disposables.clear()

    fun dispose() = disposables.dispose()
}
