/*
 * Describes the menu and search endpoints as Retrofit methods returning RxJava Singles. Several
 * calls pass the device screen width as screen_width. Arguments declared nullable, such as city_id
 * and limit, are dropped from the URL when null. Search history can be read, and single entries
 * removed.
 */
package ru.obterel.android.network.service

import api.body.RemoveSearchRequestBody
import api.response.AdditionalSalesResponse
import api.response.GetSearchHistoryResponse
import api.response.MessageResponse
import app.api.entity.CatalogEntity
import app.api.entity.CategoryEntity
import app.api.entity.ProductEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogService {

    @GET("menu/recommendedProducts")
    fun additionalSales(): Single<AdditionalSalesResponse>

    /**
     * Kotlin callers that omit the trailing arguments get display_mode=jm_app,
     * flatten_categories=1 and min_price=1; getCatalog(null, 720) sends those three plus
     * screen_width=720.
     */
    @GET("menu/catalog")
    fun getCatalog(
        @Query("city_id") cityId: Int?,
        @Query("screen_width") screenWidth: Int,
        @Query("display_mode") displayMode: String = "jm_app",
        @Query("flatten_categories") flattenCategories: String = "1",
        @Query("min_price") minPrice: Int = 1
    ): Single<CatalogEntity>

    /**
     * Here city_id is non-null, unlike getCatalog and getCategories, so a product is always
     * fetched for an explicit city.
     */
    @GET("menu/product/{id}")
    fun getCatalogItem(
        @Path("id") itemId: Int,
        @Query("city_id") cityId: Int,
        @Query("screen_width") screenWidth: Int
    ): Single<ProductEntity>

    @GET("menu/categories")
    fun getCategories(@Query("city_id") cityId: Int?): Single<List<CategoryEntity>>

    @GET("menu/productsExt")
    fun getMenuItems(
        @Query("category_id") categoryId: Int,
        @Query("screen_width") screenWidth: Int
    ): Single<Any>

    @GET("menu/getRemainingProduct")
    fun getRemainingItem(@Query("product_id") itemId: Int): Single<Any>

    @GET("menu/popularSearchRequests")
    fun getSearchHistory(): Single<GetSearchHistoryResponse>

    @GET("menu/loadPreferableProducts")
    fun getUserProducts(): Single<Any>

    @POST("menu/removeSearchRequest")
    fun removeUserHistory(@Body body: RemoveSearchRequestBody): Single<MessageResponse>

    @GET("menu/search")
    fun searchCatalogItems(
        @Query("query") query: String,
        @Query("limit") limit: Int?,
        @Query("screen_width") screenWidth: Int
    ): Single<CatalogEntity>
}
