/*
 * Returns a list of Address values from UserApi.getUserAddresses, passing on the cityId and limit
 * held in GetAddressesRequest.
 */
package app.usecase3

import app.api.UserApi
import app.model2.Address
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetAddressesUseCase(private val repository: UserApi,executionScheduler: Scheduler,
                          postExecutionScheduler: Scheduler) : UseCase<List<Address>, GetAddressesUseCase.GetAddressesRequest>(executionScheduler,
        postExecutionScheduler) {
    override fun buildUseCaseObservable(params: GetAddressesRequest): Single<List<Address>> =
            repository.getUserAddresses(params.cityId,params.limit)
    /**
     * Both fields are nullable and reach getUserAddresses unchanged, so that call decides what a
     * null means.
     */
    class GetAddressesRequest(val cityId: Int?, val limit:Int?);
}
