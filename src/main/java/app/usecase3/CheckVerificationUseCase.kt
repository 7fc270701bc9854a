/*
 * Sends the rating, name, text and ids of a Feedback through UserApi.sendFeedback and turns its
 * completion into a Single of true. An error from sendFeedback still passes through, because
 * toSingleDefault only supplies the success value.
 */
package app.usecase3

import app.api.UserApi
import app.model2.Feedback
import app.usecase.UseCase
import io.reactivex.Scheduler

class CheckVerificationUseCase(private val repository: UserApi,
                               executionScheduler: Scheduler,
                               postExecutionScheduler: Scheduler,)
    : UseCase<Boolean, Feedback>(executionScheduler,postExecutionScheduler) {
    override fun buildUseCaseObservable(params: Feedback) =
            repository.sendFeedback(params.rating,
                    params.name,
                    params.text,
                    params.ids
            ).toSingleDefault(true)
}
