/*
 * Keeps one catalog in memory as a CatalogSnapshot tagged with the delivery type and department it
 * was saved under. saveCatalog replaces the snapshot and pushes the list to a BehaviorSubject, so
 * new observers get the latest catalog at once. getCatalog returns the list only for a matching
 * key, and getItemById searches it. Reads and writes run when the returned Single is subscribed,
 * not when the method is called.
 */
package catalog.cache

import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import app.model2.CategoryWithItems
import app.model2.CatalogItem
import app.model2.Delivery.DeliveryType
import app.model2.TagItem
import io.reactivex.Single
import ru.obterel.android.data.cache.AppCache

internal class CatalogCacheImpl(private val appCache: AppCache) : CatalogCache {


    /**
     * Null until the first saveCatalog; each save overwrites it, so only one catalog is held.
     */
    private var snapshot : CatalogSnapshot? = null
    private var tags : List<TagItem>? = null

    private val catalogSubject : Subject<List<CategoryWithItems>> = BehaviorSubject.create()
    inner class CatalogSnapshot(
            private val deliveryType: DeliveryType,
            private val departmentKey: String,
            private val cacheCategory: List<CategoryWithItems>
    ) {
        fun getCatalogItems(): List<CategoryWithItems> {
            return this@CatalogSnapshot.cacheCategory
        }

        val department: String
            get() = this@CatalogSnapshot.departmentKey


        fun getDeliveryType() : DeliveryType{
            return this@CatalogSnapshot.deliveryType
        }
    }


    override fun getItemById(itemId: Int): Single<CatalogItem> {
        return Single.create { emitter ->
            var itemForReturn: CatalogItem? = null

            snapshot?.let {
                it.getCatalogItems().flatMap { it.items } .forEach {
                    // return@forEach only moves to the next item, so every item is scanned, and
                    // the null check keeps the first match if ids repeat.
                    if (itemForReturn == null && it.id == itemId) {
                        itemForReturn = it
                        return@forEach
                    }
                }
            }

            if (itemForReturn != null) {
                emitter.onSuccess(itemForReturn!!)
            } else {
                // Also the result when nothing has been saved yet.
                emitter.onError(Throwable("CatalogItem not found"))
            }
        }
    }

    /**
     * Returns the saved catalog only if it was saved for the same delivery type and department.
     */
    override fun getCatalog(deliveryType : DeliveryType , departmentKey: String): Single<List<CategoryWithItems>> {
        return Single.fromCallable {
            return@fromCallable when
            {
                // Example: for a catalog saved under type A and key "north", a call with A and
                // "south" gets an empty list, the same as when no snapshot exists.
                this.snapshot?.getDeliveryType() == deliveryType && this.snapshot?.department == departmentKey -> this.snapshot?.getCatalogItems() ?: emptyList()
                else -> emptyList()
            }
        }
    }

    override fun observeCatalog(): Subject<List<CategoryWithItems>> {
        return this.catalogSubject
    }

    override fun saveCatalog(deliveryType: DeliveryType,  departmentKey: String, catalogWithTags: List<CategoryWithItems>): Single<Boolean> {
        return Single.fromCallable {

            snapshot = CatalogSnapshot(deliveryType,departmentKey,catalogWithTags)
            // Happens only on subscription, so a caller that never subscribes neither stores nor
            // emits anything.
            catalogSubject.onNext(catalogWithTags)
            return@fromCallable true
        }
    }

    override fun getTags(): Single<List<TagItem>> {
        // Single.just reads tags at call time rather than at subscription, and gives an empty list
        // while tags is null.
        return Single.just(tags ?: emptyList())
    }

}
