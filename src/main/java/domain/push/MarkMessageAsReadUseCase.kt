/*
 * Marks a message as read through UserApi on the execution scheduler and delivers the result on
 * the post-execution scheduler.
 */
package domain.push

import app.api.UserApi
import io.reactivex.Scheduler
import io.reactivex.Single

class MarkMessageAsReadUseCase(
    private val repository: UserApi,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
) {
    fun markAsRead(messageId: String, userId: String): Single<Boolean> {
        // The API's own Boolean is passed through; only an error is turned into false, so onError
        // never reaches subscribers.
        return repository.checkMessageRead(messageId, userId)
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
            .onErrorReturnItem(false)
    }
}
