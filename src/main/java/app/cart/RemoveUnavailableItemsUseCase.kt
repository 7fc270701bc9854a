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
                // Every event whose committedEndWithCode() is true contributes its endWithCode().
                // At most one other event, the first with it false, is appended last.
                val availableIds = buildList {
                    val stackableEvents = it.promoEvents
                        .filter { promoEvent -> promoEvent.committedEndWithCode() }
                    addAll(stackableEvents.map { promoEvent -> promoEvent.endWithCode() })

                    val notStackableEvent = it.promoEvents
                        .firstOrNull { promoEvent -> !promoEvent.committedEndWithCode() }

                    notStackableEvent?.let { event -> add(event.endWithCode()) }
                }

                cartRepository.getCartByIds(availableIds)
        }.ignoreElement()
    }
}
