/*
 * Loads the cart and collects ids from its promo events. It then asks the repository for the cart
 * by those ids and reports only completion or error.
 */
package app.cart

import app.api.CartApi
import io.reactivex.Completable
import io.reactivex.Scheduler

internal class RemoveUnavailableItemsUseCase(
    private val cartRepository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun clearUnavailableItems(): Completable {
        return cartRepository.getCart().subscribeOn(executionScheduler)
            .flatMap {
                // Every stackable event contributes its id.
                // At most one other event, the first with it false, is appended last.
                val availableIds = buildList {
                    val stackableEvents = it.promoEvents
                        .filter { promoEvent -> promoEvent.isStackable }
                    addAll(stackableEvents.map { promoEvent -> promoEvent.id })

                    val notStackableEvent = it.promoEvents
                        .firstOrNull { promoEvent -> !promoEvent.isStackable }

                    notStackableEvent?.let { event -> add(event.id) }
                }

                cartRepository.getCartByIds(availableIds)
        }.ignoreElement()
    }
}
