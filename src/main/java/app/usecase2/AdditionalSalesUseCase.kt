/*
 * Wraps the catalog's getCategories call as a parameterless use case and passes both schedulers to
 * the UseCase base.
 */
package app.usecase2

import app.api.CatalogApi
import app.model2.SalesCategory
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class AdditionalSalesUseCase(
    private val repository: CatalogApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<List<SalesCategory>, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * Returns the repository Single unchanged and ignores params, which may be null.
     */
    override fun buildUseCaseObservable(params: Void?): Single<List<SalesCategory>> {
        return repository.getCategories()
    }
}
