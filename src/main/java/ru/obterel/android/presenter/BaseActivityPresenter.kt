/*
 * Moxy presenter for a CartView that, once the first view attaches, passes every error from the
 * shared cart error stream to the view and also starts a catalog update for unavailable-item
 * errors. It starts and stops a stop-list check on demand, keeping at most one running check in a
 * field. It can also trigger a remote user load whose outcome is dropped.
 */
package ru.obterel.android.presenter

import rx.subscribeWithDefaults
import app.errors.ItemException
import app.model2.User
import app.promo.view.CartView
import cart2.CartErrorStream
import stoplist.CheckStopListUseCase
import catalog.UpdateCatalogUseCase
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import app.usecase3.GetUserFromRemoteUseCase
import callback.ResultCallback

@InjectViewState
class BaseActivityPresenter(

        private val localCartErrorSubject: CartErrorStream,
        private val checkStopListUseCase: CheckStopListUseCase,
        private val updateCatalogUseCase: UpdateCatalogUseCase
) : BasePresenter<CartView>() {

    /**
     * The running stop-list check; null before the first start and after a stop.
     */
    private var subscription: Disposable? = null

    private fun updateCatalog() {
        updateCatalogUseCase.execute(CatalogUpdateObserver(), null)
    }

    /**
     * Callback that drops both outcomes, so a failed user load reaches neither the view nor the
     * caller.
     */
    internal class RemoteUserObserver : ResultCallback<User>() {
        override fun onSuccess(user: User) {
            // noop
        }
        override fun onError(e: Throwable) {
            // noop
        }
    }

    internal class CatalogUpdateObserver : ResultCallback<Boolean>() {
        override fun onSuccess(isSuccess: Boolean) {
            // noop
        }

        override fun onError(e: Throwable) {
            // noop
        }
    }

    /**
     * Subscribing here rather than on every attach keeps a single subscription to the error stream
     * for the presenter's whole life.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        localCartErrorSubject.subscribeToErrors(object : Observer<Throwable> {
            override fun onSubscribe(d: Disposable) {
                // Kept in the base presenter's disposables collection rather than in a field of
                // its own.
                disposables.add(d)
            }

            // Only UnavailableItemException also triggers a catalog update, started before the
            // error is shown; all other errors are only shown.
            override fun onNext(t: Throwable) {
                (t as? ItemException.UnavailableItemException)?.let { updateCatalog() }
                viewState.showError(t)
            }

            // Stream errors and completion are ignored, so after either one no further errors
            // reach the view.
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    fun startStopListCheck() {
        // When the use case says no check is needed, any check already running is left as it is.
        if (checkStopListUseCase.isStopListCheckNeeded()) {
            // Disposing the previous check first stops a second call from leaving two checks
            // running.
            subscription?.dispose()
            subscription = checkStopListUseCase.checkStopList().subscribeWithDefaults()
        }
    }

    fun stopStopListCheck() {
        subscription?.dispose()
        subscription = null
    }

    /**
     * The use case is passed in per call instead of injected, and both its result and its errors
     * are dropped.
     */
    fun loadUser(getUserFromRemoteUseCase: GetUserFromRemoteUseCase) {
        getUserFromRemoteUseCase.execute(RemoteUserObserver(), null)
    }
}
