/*
 * Passes a category id and a tag id, which may be null, to the catalog API and subscribes that
 * call on the given scheduler.
 */
package catalog.sorting

import app.api.CatalogApi
import io.reactivex.Completable
import io.reactivex.Scheduler

class TagAssignmentUseCase(
    private val repository: CatalogApi,
    private val executionScheduler: Scheduler
){

    fun assignTagToCategory(categoryId: Int, tagId: Int?): Completable {
        return repository.setCategoryTag(categoryId, tagId).subscribeOn(executionScheduler)
    }
}
