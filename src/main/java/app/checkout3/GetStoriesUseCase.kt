/*
 * Loads promo banners from PromoApi, then passes their unread message count to ChatApi.markRead
 * and then emits the same banners.
 */
package app.checkout3

import app.api.ChatApi
import app.api.PromoApi
import app.model2.Banners
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

internal class GetStoriesUseCase(
        private val repository: PromoApi,
        private val messagesRepository: ChatApi,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : UseCase<Banners, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * Params is typed Void?, so callers can only pass null.
     */
    override fun buildUseCaseObservable(params: Void?): Single<Banners> = repository.promoInfo
                .flatMap { res ->
                    messagesRepository.markRead(res.unreadMessageCount)
                            .andThen(Single.just(res))

    }
}
