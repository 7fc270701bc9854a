/*
 * Fetches one page of promo banners: the Int parameter goes unchanged to PromoApi.getPromoPage,
 * and both schedulers are handed to the UseCase base class.
 */
package app.checkout3

import app.api.PromoApi
import app.model2.Banners
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class PromoPageUseCase(
        private val repository: PromoApi,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : UseCase<List<Banners.Banner>, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int): Single<List<Banners.Banner>> =
            repository.getPromoPage(params)

}
