/*
 * Loads the saved addresses from the user API as a Single; both schedulers go to the UseCase base
 * class, and params is unused.
 */
package app.usecase3

import app.api.UserApi
import app.model2.Address
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class UserAddressesUseCase(private val repository: UserApi,
                           executionScheduler: Scheduler, postExecutionScheduler: Scheduler)
    : UseCase<List<Address>, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?): Single<List<Address>> {
        return repository.getSavedAddresses()
    }
}
