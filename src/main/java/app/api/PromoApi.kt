/*
 * Exposes promo banners as a Single property, together with a lookup of banner lists by page id.
 */
package app.api

import app.model2.Banners
import io.reactivex.Single

interface PromoApi {
    val promoInfo: Single<Banners>

    fun getPromoPage(id: Int): Single<List<Banners.Banner>>
}
