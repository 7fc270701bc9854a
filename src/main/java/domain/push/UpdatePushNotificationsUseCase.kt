/*
 * Use cases for push notifications run their UserApi call on the execution scheduler and deliver
 * results on the post-execution scheduler.
 */
package domain.push

import app.api.UserApi
import io.reactivex.Scheduler
import io.reactivex.Single

class UpdatePushNotificationsUseCase constructor(
    private val repository: UserApi,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
) {
    // Emits true once the token is sent, false if sending fails.
    fun execute(token: String?, isNotificationEnabled: Boolean): Single<Boolean> {
        // setPushToken's completion becomes true, and any error becomes false, so subscribers
        // never get onError; the token is passed through even when null.
        return repository.setPushToken(token, isNotificationEnabled)
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
            .toSingleDefault(true)
            .onErrorReturnItem(false)
    }
}
