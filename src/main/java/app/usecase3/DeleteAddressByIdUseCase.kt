/*
 * Wraps an Int id in DeleteAddressRequest and removes that address through UserApi.removeAddresses,
 * emitting true once it completes. Both schedulers are forwarded to the UseCase base.
 */
package app.usecase3

import app.api.UserApi
import app.usecase.UseCase
import io.reactivex.Scheduler

class DeleteAddressByIdUseCase(private val repository: UserApi,
                               executionScheduler: Scheduler,
                               postExecutionScheduler: Scheduler)
    : UseCase<Boolean, DeleteAddressByIdUseCase.DeleteAddressRequest>(executionScheduler,
        postExecutionScheduler)
{
    override fun buildUseCaseObservable(params: DeleteAddressRequest) =
            repository.removeAddresses(params.addressId).toSingleDefault(true)

    class DeleteAddressRequest(val addressId: Int)
}
