/*
 * Replaces cart items through the cart API using a list of items and a remove-all flag, then emits
 * the updated cart.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import app.model2.CartItem
import io.reactivex.Scheduler
import io.reactivex.Single

class RemoveItemsUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, RemoveItemsUseCase.RemoveItemsParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: RemoveItemsParams): Single<Cart> {
        // itemsId holds whole CartItem objects. The list goes to replaceCartItems together with
        // isRemoveAll, unchanged.
        return repository.replaceCartItems(params.itemsId, params.isRemoveAll)
    }

    class RemoveItemsParams(
        val itemsId: List<CartItem>,
        val isRemoveAll: Boolean
    )
}
