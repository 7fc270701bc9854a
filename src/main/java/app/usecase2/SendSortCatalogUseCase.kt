/*
 * Stores the chosen catalog sort through the repository's setSort call and emits the Boolean that
 * the repository returns.
 */
package app.usecase2

import app.api.CatalogApi
import app.model2.CatalogSortModel
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class SendSortCatalogUseCase(
    private val repository: CatalogApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Boolean, CatalogSortModel>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: CatalogSortModel): Single<Boolean> =
        repository.setSort(params)

}
