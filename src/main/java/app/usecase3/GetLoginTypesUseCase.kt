/*
 * Returns the list of LoginType values from UserApi.getAvailableLoginTypes. It takes no input, so
 * its Void? parameter can only be null.
 */
package app.usecase3

import app.api.UserApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import brivono.LoginType

class GetLoginTypesUseCase constructor(private val repository: UserApi,
                                               executionScheduler: Scheduler,
                                               postExecutionScheduler: Scheduler)
    : UseCase<List<LoginType>, Void?>(executionScheduler,postExecutionScheduler)
{
    override fun buildUseCaseObservable(params: Void?) = repository.getAvailableLoginTypes()
}
