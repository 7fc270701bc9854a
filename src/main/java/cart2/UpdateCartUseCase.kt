/*
 * Sends address extras to the cart API as customer information and emits the updated cart.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Address
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class UpdateCartUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, Address.AddressExtras>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Address.AddressExtras): Single<Cart> {
        // The address extras are forwarded unchanged, with no checks made in this class.
        return repository.setCustomerInfo(params)
    }
}
