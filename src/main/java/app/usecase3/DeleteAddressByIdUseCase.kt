/*
 * Wraps an Int id in DeleteAddressRequest and returns the Boolean stream from UserApi.isCardLinked
 * for that id. Both schedulers are forwarded to the UseCase base.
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
            repository.isCardLinked(params.addressId)

    class DeleteAddressRequest(val addressId: Int)
}
