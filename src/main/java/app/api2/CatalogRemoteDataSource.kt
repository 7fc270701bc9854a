/*
 * Declares the remote catalog calls as RxJava sources. Each lookup emits one entity through a
 * Single, while sendData only signals completion or failure.
 */
package app.api2

import app.api.entity.CatalogEntity
import app.api.entity.ProductEntity
import app.api.entity.SalesCategoryEntity
import app.api.entity.GetSearchHistoryEntity as SearchHistoryEntity
import io.reactivex.Completable
import io.reactivex.Single

interface CatalogRemoteDataSource {
    fun getCatalog(cityID: Int, screenWidth: Int): Single<CatalogEntity>
    fun searchCatalog(find: String, screenWidth: Int): Single<CatalogEntity>
    fun getCatalogItem(itemId: Int, cityID: Int, screenWidth: Int): Single<ProductEntity>
    fun additionalSales(): Single<List<SalesCategoryEntity>>
    /**
     * A Completable carries no payload, so callers learn only whether the send finished or failed.
     */
    fun sendData(data: String): Completable

    fun getSearchHistory(): Single<SearchHistoryEntity>
}
