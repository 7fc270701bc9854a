package ru.obterel.android.presenter

import io.reactivex.disposables.CompositeDisposable
import moxy.MvpPresenter
import moxy.MvpView

/** A Moxy presenter whose subscriptions end when the presenter is destroyed. */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    protected val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
