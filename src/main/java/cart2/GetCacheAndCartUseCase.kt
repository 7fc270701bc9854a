/*
 * Reads the cached payment type and the cart from the cart API together and emits them as one
 * pair.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.checkout.CachePaymentType
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class GetCacheAndCartUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Pair<CachePaymentType, Cart>, Unit>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Unit): Single<Pair<CachePaymentType, Cart>> {
        // Получение кэша
        val cacheSingle = repository.paymentType

        // Получение корзины
        val cartSingle = repository.getCart()

        // Объединение результатов в пару
        return Single.zip(cacheSingle, cartSingle) { cache, cart ->
            Pair(cache, cart)
        }
    }
}
