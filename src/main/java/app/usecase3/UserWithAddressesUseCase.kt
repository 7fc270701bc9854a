/*
 * Loads the current user and the addresses for an Int parameter, then emits both together as one
 * pair once both requests have succeeded.
 */
package app.usecase3

import app.api.UserApi
import app.model2.Address
import app.model2.User
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class UserWithAddressesUseCase(private val repository: UserApi,
                               executionScheduler: Scheduler,
                               postExecutionScheduler: Scheduler)
    : UseCase<Pair<User, List<Address>>, Int?>(executionScheduler, postExecutionScheduler) {

    /**
     * If either request fails, the zipped Single fails. params may be null and is passed on
     * unchanged, with null as the second argument.
     */
    override fun buildUseCaseObservable(params: Int?): Single<Pair<User, List<Address>>> {
        val zipper: (User, List<Address>) -> Pair<User, List<Address>> = UserAddressPairer
        return repository.user
                .zipWith(repository.getUserAddresses(params, null), zipper)
    }
}
