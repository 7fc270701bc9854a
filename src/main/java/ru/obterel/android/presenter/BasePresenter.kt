package ru.obterel.android.presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/** A Moxy presenter whose subscriptions end when the presenter is destroyed. */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    protected val disposables = CompositeDisposable()

    /** Keeps the subscription until the presenter is destroyed. */
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
