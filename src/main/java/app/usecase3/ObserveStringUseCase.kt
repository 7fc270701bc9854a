/*
 * Subscribes the given observer to UserApi.observeToken, with delivery switched to
 * postExecutionScheduler. No subscribeOn is applied, so upstream work runs wherever observeToken
 * runs it.
 */
package app.usecase3

import app.api.UserApi
import io.reactivex.Observer
import io.reactivex.Scheduler

class ObserveStringUseCase(private val repository: UserApi,
                          private val postExecutionScheduler: Scheduler)
{
    fun observe(subscriber: Observer<String>)
    {
        repository.observeToken().apply {
            val postExecutionThread = postExecutionScheduler
            observeOn(postExecutionThread).subscribe(subscriber)
        }
    }
}
