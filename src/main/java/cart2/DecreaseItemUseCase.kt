/*
 * Lowers a cart item's quantity by its step and emits the updated cart. It uses the same
 * add-with-comments API call that is used for increasing.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import app.model2.CartItem
import io.reactivex.Scheduler
import io.reactivex.Single

class DecreaseItemUseCase (
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, DecreaseItemUseCase.DecreaseItemParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: DecreaseItemParams): Single<Cart> {
        // Quantity 3 with countStep 1 sends 2. No lower bound is checked here, so quantity 1 sends
        // 0. Null comment ids become an empty list.
        return repository.addItemWithComments(
            params.item.copy(quantity = params.item.quantity -  params.item.countStep),
            params.kitchenCommentsIds.orEmpty()
        )
    }

    data class DecreaseItemParams(
        val item: CartItem,
        val kitchenCommentsIds: List<Int>? = null
    )
}
