/*
 * Raises a cart item's quantity by the item's own step. It then sends the updated item, with any
 * kitchen comment ids, to the cart API and emits the resulting cart.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import app.model2.CartItem
import io.reactivex.Scheduler
import io.reactivex.Single

class AddItemQuantityUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, AddItemQuantityUseCase.AddItemParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: AddItemParams): Single<Cart> {
        // copy leaves the caller's item unchanged. With quantity 2 and countStep 1, the API
        // receives quantity 3. Null comment ids are sent as an empty list.
        return repository.addItemWithComments(params.item.copy(
            quantity = params.item.quantity +  params.item.countStep),
            params.kitchenCommentIds.orEmpty())
    }

    data class AddItemParams(
        val item: CartItem,
        val kitchenCommentIds: List<Int>? = null
    )
}
