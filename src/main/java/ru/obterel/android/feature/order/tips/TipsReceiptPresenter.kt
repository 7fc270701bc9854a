/*
 * Polls the tip receipt for an order on a timer and drives the view from each answer.
 * onFirstViewAttach starts an interval whose ticks, observed on the main thread, each call
 * loadReceipt. loadReceipt runs the use case with the order id set earlier through setOrderId.
 * Polling stops when a response ends it or when the presenter is destroyed, both by disposing the
 * shared subscription.
 */
package ru.obterel.android.feature.order.tips

import callback.ResultCallback
import receiptview.TipsReceiptView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.order.usecase.GetTipsReceiptUseCaseImpl as GetTipsReceiptUseCase
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.tips.TipsReceipt
import schedulers.SchedulersProvider
import app.scheduler.MainThreadSchedulers

@InjectViewState
class TipsReceiptPresenter(
    private val getTipsReceiptUseCase: GetTipsReceiptUseCase
) : BasePresenter<TipsReceiptView>() {

    private var orderId: Int? = null

    /**
     * Counts successful responses only; failed requests leave it unchanged.
     */
    private var pollAttempts: Int = 0

    private var subscription: Disposable? = null

    fun setOrderId(orderId: Int?) {
        this.orderId = orderId
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Запрашиваем чек каждые 10 секунд
        // С 13-й попытки со статусом "retry" вызывается showLoading()
        Observable.interval(10L, 10000L, TimeUnit.MILLISECONDS)
            .subscribeOn(SchedulersProvider.io())
            .observeOn(MainThreadSchedulers.getMainThread())
            .subscribe { loadReceipt() }
            .also { subscription = it }
        viewState.setProgressVisible(true)
    }

    override fun onDestroy() {
        subscription?.dispose()
        subscription = null
        super.onDestroy()
    }

    private fun loadReceipt() {

        viewState.setProgressVisible(true)

        getTipsReceiptUseCase
            .execute(object : ResultCallback<TipsReceipt>() {
                override fun onSuccess(result: TipsReceipt) {
                    pollAttempts++
                    if (result.status == "retry") {
                        // A "retry" response keeps polling until the 13th success. The first tick
                        // comes after 10 ms and later ones every 10 s, so with prompt replies the
                        // cutoff arrives about 120 s after attach.
                        if (pollAttempts < 13) {
                            return
                        }
                        viewState.showLoading()
                    }
                    if (result.status == "ok") {
                        val url = result.url!!
                        viewState.showReceiptPage(url)
                    }
                    // An "ok" response, a late "retry" or any other status reaches this point and
                    // ends polling.
                    viewState.setProgressVisible(false)
                    if (subscription != null && !subscription!!.isDisposed) {
                        subscription!!.dispose()
                        subscription = null
                    }
                }

                override fun onError(e: Throwable) {
                    // ошибки игнорируются, опрос продолжается
                }
            },
            orderId!!)
    }
}
