/*
 * Serves catalog data by combining a local catalog cache, a remote data source and app settings,
 * and maps remote responses into domain models. Department catalogs are read from the cache first,
 * and are fetched remotely and saved only when the cached list is empty. The chosen sort and the
 * per-category tag filters live in memory in behavior subjects, so new subscribers get the latest
 * value at once. City id and screen width from the app cache go with remote requests.
 */
package app.repository

import app.api2.CatalogRemoteDataSource
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import app.api.CatalogApi
import app.catalog.CategoryEntityMapper
import app.catalog.CategoryListMapper
import app.catalog.CatalogItemEntityMapper
import app.model2.CatalogItem
import app.model2.CatalogSortModel
import app.model2.CatalogSortModel.SortOrder.ASK
import app.model2.CatalogSortModel.SortOrder.DESC
import app.model2.CatalogSortModel.SortType.DEFAULT
import app.model2.CatalogSortModel.SortType.PRICE
import app.model2.CatalogSortModel.SortType.RATING
import app.model2.CatalogSortModel.SortType.TOP
import app.model2.CategoryWithItems
import app.model2.Delivery.DeliveryType
import app.model2.SalesCategory
import app.model2.SearchResult
import catalog.cache.CatalogCacheProvider
import io.reactivex.Completable
import io.reactivex.Single
import ru.obterel.android.data.cache.AppCache

class CatalogRepositoryImpl(
    private val factory: CatalogCacheProvider,
    private val mapper: CatalogItemEntityMapper,
    private val categoryMapper: CategoryEntityMapper,
    private val catalogMapper: CategoryListMapper,
    private val catalogRemoteDataSource: CatalogRemoteDataSource,
    private val cache: AppCache
) : CatalogApi {

    /**
     * Fallback used when a sort is toggled off; it is not in the list returned by getSorts.
     */
    private val defaultSort = CatalogSortModel(DEFAULT, ASK)
    private val defaultSorts by lazy {
        listOf(
            CatalogSortModel(TOP, DESC),
            CatalogSortModel(PRICE, ASK),
            CatalogSortModel(PRICE, DESC),
            CatalogSortModel(RATING, DESC)
        )
    }

    /**
     * Seeded with DEFAULT/ASK so getSort has a value before any setSort call.
     */
    private val sortSubject = BehaviorSubject.createDefault(CatalogSortModel(DEFAULT, ASK))
    /**
     * Maps category id to selected tag id; one map instance is mutated in place and re-emitted.
     */
    private val subcategorySortSubject by lazy { BehaviorSubject.createDefault<MutableMap<Int, Int>>(mutableMapOf()) }
    private var currentSort = defaultSort

    override fun searchProducts(search: String): Single<SearchResult> {
        return catalogRemoteDataSource.searchCatalog(search, cache.getScreenWidth())
            .map {
                // Null product or category lists become empty lists, and products are mapped with
                // no tags.
                val items = it.products?.map { productResponse -> mapper.mapItem(productResponse, emptyList()) }.orEmpty()
                val categories = it.categories?.map { categoryResponse -> categoryMapper.mapCategory(categoryResponse) }.orEmpty()
                SearchResult(items, categories)
            }
    }

    override fun getProduct(itemId: Int): Single<CatalogItem> {
        return factory.catalog.getItemById(itemId)
    }

    override fun getProductDetails(itemId: Int): Single<CatalogItem> {
        // The cached tags are ignored; the call only delays the remote fetch until getTags
        // succeeds, and an error there fails the whole Single.
        return factory.catalog.getTags().flatMap { _ ->
            catalogRemoteDataSource.getCatalogItem(itemId, cache.cityId, cache.getScreenWidth())
                .map { productResponse -> mapper.mapItem(productResponse, emptyList()) }
        }
    }

    override fun getDepartmentProductsList(deliveryType: DeliveryType, departmentKey: String): Single<List<CategoryWithItems>> {
        // The mapped categories are saved to the cache before being emitted, so a save error fails
        // the result.
        return catalogRemoteDataSource.getCatalog(cache.cityId, cache.getScreenWidth())
            .map { catalogResponse -> catalogMapper.mapCategories(catalogResponse.categories, catalogResponse.products, catalogResponse.tags) }
            .flatMap { categories ->
                factory.catalog.saveCatalog(deliveryType, departmentKey, categories)
                    .map { categories }
            }
    }

    override fun getDepartmentProducts(deliveryType: DeliveryType, departmentKey: String): Single<List<CategoryWithItems>> {
        return factory.catalog.getCatalog(deliveryType, departmentKey).flatMap {

            // An empty cached list triggers a network load; a non-empty one is returned with no
            // freshness check.
            if (it.isEmpty()) {
                getDepartmentProductsList(deliveryType, departmentKey)
            } else {
                Single.just(it)
            }

        }

    }

    override fun setCategoryTag(categoryId: Int, tagId: Int?): Completable {
        return Completable.fromAction {
            // Does nothing when the subject holds no value; a null tagId clears that category's
            // filter.
            subcategorySortSubject.value?.let {
                if (tagId != null) {
                    it[categoryId] = tagId
                } else {
                    it.remove(categoryId)
                }
                // Emits the same map object, so subscribers holding an earlier emission see the
                // change too.
                subcategorySortSubject.onNext(it)
            }
        }
    }

    override fun observeCategories(): Subject<List<CategoryWithItems>> {
        return factory.catalog.observeCatalog()
    }

    override fun getSorts(): Single<List<CatalogSortModel>> {
        return Single.just(defaultSorts)
    }

    override fun getSort(): Single<CatalogSortModel> {
        // Reads the current value once at call time rather than following later changes.
        return Single.just(sortSubject.value)
    }

    override fun observeSort(): Subject<CatalogSortModel> {
        return sortSubject
    }

    override fun getCategories(): Single<List<SalesCategory>> {
        return catalogRemoteDataSource.additionalSales()
            .map { mapper.mapSections(it) }
    }

    // Choosing the already active sort again resets it to the default one.
    override fun setSort(sort: CatalogSortModel) = Single.fromCallable {
        // Uses equals: calling with PRICE/DESC twice sets it, then resets to DEFAULT/ASK, and a
        // third call sets PRICE/DESC again.
        currentSort = if (currentSort == sort) {
            defaultSort
        } else {
            sort
        }
        sortSubject.onNext(currentSort)
        // Success always yields true; the new sort is delivered through sortSubject.
        true
    }

    override fun getSubcategorySort(): BehaviorSubject<MutableMap<Int, Int>> = subcategorySortSubject

}
