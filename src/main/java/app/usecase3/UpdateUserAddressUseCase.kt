/*
 * Saves the Address wrapped in UpdateAddressRequest through UserApi.saveAddress, whose result is
 * the Boolean that the base declares.
 */
package app.usecase3

import app.api.UserApi
import app.model2.Address
import app.usecase.UseCase
import io.reactivex.Scheduler

class UpdateUserAddressUseCase(private val repository: UserApi,executionScheduler: Scheduler,
                               postExecutionScheduler: Scheduler)
    : UseCase<Boolean, UpdateUserAddressUseCase.UpdateAddressRequest>(executionScheduler, postExecutionScheduler)
{
    override fun buildUseCaseObservable(params: UpdateAddressRequest) =
            repository.saveAddress(params.geoAddress)

    /**
     * This is a plain class, so two params holding the same address are not equal.
     */
    class UpdateAddressRequest(val geoAddress: Address);
}
