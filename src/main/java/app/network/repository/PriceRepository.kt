/*
 * Serves the catalog's remote data source by passing each call to the CatalogService it is built
 * with and returning that service's Rx types. searchCatalog fills the middle argument of
 * searchCatalogItems with null. additionalSales and getSearchHistory reshape their replies before
 * emitting them. sendData drops the removal reply and only completes. Nothing is stored between
 * calls.
 */
package app.network.repository

import api.body.RemoveSearchRequestBody
import app.api.entity.CatalogEntity
import app.api.entity.GetSearchHistoryEntity
import app.api.entity.ProductEntity
import app.api.entity.SalesCategoryEntity
import app.api2.CatalogRemoteDataSource
import io.reactivex.Completable
import io.reactivex.Single
import ru.obterel.android.network.service.CatalogService

/**
 * The catalog's remote source over CatalogService: the city's catalog, one product, the search,
 * the recommended products and the search history.
 */
class PriceRepository(private val methods: CatalogService) : CatalogRemoteDataSource {

    override fun getCatalog(cityID: Int, screenWidth: Int): Single<CatalogEntity> =
        methods.getCatalog(cityID, screenWidth)

    override fun searchCatalog(find: String, screenWidth: Int): Single<CatalogEntity> =
        methods.searchCatalogItems(find, null, screenWidth)

    override fun getCatalogItem(itemId: Int, cityID: Int, screenWidth: Int): Single<ProductEntity> =
        methods.getCatalogItem(itemId, cityID, screenWidth)

    /**
     * A reply whose category list is null emits an empty list rather than failing.
     */
    override fun additionalSales(): Single<List<SalesCategoryEntity>> =
        methods.additionalSales()
            .map { it.additionalSalesCategory.orEmpty() }

    /** Removes [data] from the user's search requests. */
    override fun sendData(data: String): Completable =
        methods.removeUserHistory(RemoveSearchRequestBody(data))
            .ignoreElement()

    /**
     * Only the popular and user requests are copied into the new entity, and anything else in the
     * reply is dropped.
     */
    override fun getSearchHistory(): Single<GetSearchHistoryEntity> =
        methods.getSearchHistory()
            .map { GetSearchHistoryEntity(it.popularRequests, it.userRequests) }
}
