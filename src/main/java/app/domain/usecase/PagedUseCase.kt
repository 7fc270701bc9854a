/*
 * Loads one page of chat messages through ChatApi as a UseCase, turning a page number into a
 * fixed-size window of messages.
 */
package app.domain.usecase

import app.api.ChatApi
import app.model2.MessagePage
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class PagedUseCase(
    private val repository: ChatApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<MessagePage, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int): Single<MessagePage> = loadPage(params)

    /**
     * Passes the page size and the page number times the page size, so page 0 asks for 20 from 0
     * and page 2 for 20 from 40.
     */
    fun loadPage(params: Int): Single<MessagePage> =
        repository.getChatMessages(CHAT_PAGE_SIZE, params * CHAT_PAGE_SIZE)

    companion object {
        private const val CHAT_PAGE_SIZE = 20
    }
}
