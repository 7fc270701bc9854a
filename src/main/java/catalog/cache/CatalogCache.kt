/*
 * Contract for storing a catalog keyed by delivery type and department, looking up single items,
 * observing saved catalogs and reading tags, with every result returned as an RxJava type.
 */
package catalog.cache

import io.reactivex.subjects.Subject
import app.model2.CategoryWithItems
import app.model2.CatalogItem
import app.model2.Delivery.DeliveryType
import app.model2.TagItem
import io.reactivex.Single

interface CatalogCache {
    fun getItemById(itemId: Int) : Single<CatalogItem>
    fun getCatalog(deliveryType: DeliveryType, departmentKey: String) : Single<List<CategoryWithItems>>
    fun saveCatalog(deliveryType: DeliveryType, departmentKey: String, catalogWithTags : List<CategoryWithItems>) : Single<Boolean>
    fun observeCatalog(): Subject<List<CategoryWithItems>>
    fun getTags() : Single<List<TagItem>>
}
