/*
 * Streams user state events from UserApi.observeUserChanges to the observer and drops consecutive
 * equal events. Work is subscribed on executionScheduler and delivered on postExecutionScheduler,
 * and each observe call starts a separate subscription.
 */
package app.usecase3

import app.api.UserApi
import brivono.UserStateEvent
import io.reactivex.Observer
import io.reactivex.Scheduler

class UserStateSubject
constructor(private val userRepository: UserApi,
            private val executionScheduler: Scheduler,
            private val postExecutionScheduler: Scheduler)
{
    fun observe(subscriber: Observer<UserStateEvent>) {
        userRepository.observeUserChanges()
                .distinctUntilChanged()
                .subscribeOn(this.executionScheduler)
                .observeOn(this.postExecutionScheduler)
                .subscribe(subscriber)
    }
}
