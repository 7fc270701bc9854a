/*
 * Runs a subclass-built Single after an optional delay, subscribing on one scheduler and
 * delivering results on another, and keeps every subscription in a DisposableGroup so that dispose
 * cancels them all; an execute call after dispose starts a new group.
 */
package app.usecase

import callback.ResultCallback
import app.rx.DisposableGroup
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

abstract class UseCase<Type, in Params> constructor(
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler
) {

    private var disposables: DisposableGroup = DisposableGroup()

    abstract fun buildUseCaseObservable(params: Params): Single<Type>

    fun dispose() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    fun execute(observer: ResultCallback<Type>, params: Params) =
        executeWithDelay(observer, params, 0)

    fun executeWithDelay(
        observer: ResultCallback<Type>,
        params: Params,
        delayInMillis: Int
    ) {
        // Building inside flatMap defers buildUseCaseObservable until the delay ends, so each call
        // gets a fresh source and an exception thrown while building reaches the observer as an
        // error.
        val single: Single<Type> = Single.just(true)
            .delay(delayInMillis.toLong(), TimeUnit.MILLISECONDS)
            .flatMap { buildUseCaseObservable(params) }
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
        // A disposed group accepts nothing more, so start a fresh one
        if (disposables.isDisposed) {
            disposables.clear()
            disposables = DisposableGroup()
        }
        disposables.add(single.subscribeWith(observer))
    }

    companion object
}
