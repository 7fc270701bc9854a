/*
 * Declares catalog reads as RxJava calls. Product, category, search and sort lookups return
 * Singles. The current categories, subcategory sort and sort choice are exposed as Subjects, so
 * they can be observed and updated. setCategoryTag reports only completion.
 */
package app.api

import app.model2.CatalogItem
import app.model2.CatalogSortModel
import app.model2.CategoryWithItems
import app.model2.Delivery
import app.model2.SalesCategory
import app.model2.SearchResult
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.Completable
import io.reactivex.Single

interface CatalogApi {

    // Товар

    fun getProduct(itemId: Int): Single<CatalogItem>

    fun getProductDetails(itemId: Int): Single<CatalogItem>

    // Каталог

    fun getCategories(): Single<List<SalesCategory>>

    fun getDepartmentProducts(
        deliveryType: Delivery.DeliveryType,
        departmentKey: String
    ): Single<List<CategoryWithItems>>

    fun getDepartmentProductsList(
        deliveryType: Delivery.DeliveryType,
        departmentKey: String
    ): Single<List<CategoryWithItems>>

    fun observeCategories(): Subject<List<CategoryWithItems>>

    fun setCategoryTag(
        categoryId: Int,
        tagId: Int?
    ): Completable

    /**
     * The BehaviorSubject replays its latest MutableMap<Int, Int> to each new subscriber. This map
     * has the same shape as the subcategorySort map that CatalogMapper.buildCatalog reads as
     * category id to selected tag id.
     */
    fun getSubcategorySort(): BehaviorSubject<MutableMap<Int, Int>>

    // Поиск

    fun searchProducts(search: String): Single<SearchResult>

    // Сортировка

    fun getSorts(): Single<List<CatalogSortModel>>

    fun getSort(): Single<CatalogSortModel>

    fun setSort(sort: CatalogSortModel): Single<Boolean>

    fun observeSort(): Subject<CatalogSortModel>
}
