/*
 * Loads one catalog item by its integer id through the repository's getProductDetails call, with
 * no change to the result.
 */
package app.usecase2

import app.api.CatalogApi
import app.model2.CatalogItem
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetCatalogItemRemoteUseCase(
    private val repository: CatalogApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<CatalogItem, Int>(executionScheduler, postExecutionScheduler) {

    /**
     * The Int params is passed straight through as the product id.
     */
    override fun buildUseCaseObservable(params: Int): Single<CatalogItem> {
        return repository.getProductDetails(params)
    }
}
