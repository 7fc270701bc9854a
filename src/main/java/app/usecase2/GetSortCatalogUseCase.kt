/*
 * Fetches the list of available catalog sorts together with the current sort, and emits both as
 * one pair.
 */
package app.usecase2

import app.api.CatalogApi
import app.model2.CatalogSortModel
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetSortCatalogUseCase(
    private val repository: CatalogApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) :
    UseCase<Pair<List<CatalogSortModel>, CatalogSortModel>, Void?>(
        executionScheduler,
        postExecutionScheduler
    ) {

    /**
     * zipWith emits only after both Singles succeed, pairing the list first and the current sort
     * second; an error from either one fails the result.
     */
    override fun buildUseCaseObservable(params: Void?): Single<Pair<List<CatalogSortModel>, CatalogSortModel>> {
        return repository.getSorts().zipWith(
            repository.getSort()
        ) { sorts, sort ->
            sorts to sort
        }
    }
}
