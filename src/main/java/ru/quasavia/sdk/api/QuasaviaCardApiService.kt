/*
 * Retrofit endpoint that asks BinInfo about a card by its first six digits, delivering the
 * response as one RxJava emission.
 */
package ru.quasavia.sdk.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.quasavia.sdk.api.models.QuasaviaBinInfoResponse

internal interface QuasaviaCardApiService {
    @GET("BinInfo")
    fun getBinInfo(@Query("firstSixDigits") firstSixDigits: String) : Single<QuasaviaBinInfoResponse>
}
