/*
 * Fetches promo banners sized to the screen dimensions stored in cache and maps them. On each
 * success it keeps the latest Banners in cachedBanners and pushes them to bannersSubject. Promo
 * pages by id are fetched and mapped without caching.
 */
package app.repository

import app.api.PromoApi
import app.api2.SettingsApi
import app.mapper.DeliveryMapper
import app.model2.Banners
import app.model2.Banners.Banner
import io.reactivex.Single
import ru.obterel.android.data.cache.AppCache
import io.reactivex.subjects.PublishSubject

class InfoRepositoryImpl(
    private val infoRemoteDataSource: SettingsApi,
    private val mapper: DeliveryMapper,
    private val cache: AppCache
) : PromoApi {

    private val bannersSubject: PublishSubject<Banners> = PublishSubject.create()
    private var cachedBanners: Banners? = null
    /**
     * Read once at construction, so a later change to isTutorialShown does not update it.
     */
    private val shouldRefresh: Boolean = !cache.isTutorialShown

    override val promoInfo: Single<Banners> get() =
        infoRemoteDataSource.getPromoPageByScreen(
            cache.screenWidth,
            cache.screenHeight
        ).map(mapper::mapDelivery)
            .doOnSuccess {
                cachedBanners = it
                bannersSubject.onNext(it)
            }

    override fun getPromoPage(id: Int): Single<List<Banner>> =
        infoRemoteDataSource
            .getPromoPage(id)
            .map(ExtractPromoPages)
            .map(mapper::mapSlots)
}
