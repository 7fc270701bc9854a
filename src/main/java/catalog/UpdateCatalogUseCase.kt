package catalog

import app.api.CartApi
import app.api.CatalogApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Loads the catalog of the cart's restaurant and delivery type from the server again (the stored
 * copy is replaced), e.g. after a product turned out to be unavailable. Emits true when done.
 */
class UpdateCatalogUseCase(
    private val catalogRepository: CatalogApi,
    private val cartRepository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?): Single<Boolean> =
        cartRepository.getCart()
            .flatMap { cart ->
                catalogRepository.getDepartmentProductsList(cart.type, cart.cartDepartmentId.toString())
            }
            .map { true }
}
