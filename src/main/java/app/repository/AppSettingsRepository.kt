/*
 * Fetches app settings from the remote settings source, keeps the mapped result in memory, and
 * copies selected flags into the app cache. getUserInfo and getSettings share that in-memory copy,
 * so after the first successful fetch neither goes to the network again. getServerDate always
 * calls the remote source.
 */
package app.repository

import app.api.SessionApi
import app.mapper.BonusMapper
import io.reactivex.Single
import java.util.Date
import app.api2.SettingsApi as InformationRemoteDataSource
import ru.obterel.android.data.cache.AppCache
import app.settings.AppSettings
import app.settings.BonusState

class AppSettingsRepository(
    private val informationRemoteDataSource: InformationRemoteDataSource,
    private val mapper: BonusMapper,
    private val cache: AppCache
) : SessionApi {

    /**
     * Returned by isAuthorized and written only through setPushEnabled, which applySettings calls
     * with whether the unread message count is above zero.
     */
    private var ready: Boolean = false
    /**
     * Null until the first remote fetch succeeds; calls made before then each start their own
     * fetch, and the last one to succeed wins.
     */
    private var settings: AppSettings? = null

    override fun isAuthorized(): Boolean {
        return ready
    }

    override fun getUserInfo(): Single<BonusState?> {
        settings?.let {
            return Single.just(it.localization)
        } ?: run {
            return getSettings()
                .map { it.localization }
        }
    }

    override fun getSettings(): Single<AppSettings> {
        settings?.let {
            return Single.just(it)
        } ?: run {
            return informationRemoteDataSource.getSettings()
                .map { mapper.mapBonusInfo(it) }
                .doOnSuccess {
                    applySettings(it)
                }
        }
    }

    override fun getServerDate(): Single<Date> {
        return informationRemoteDataSource.getServerDate()
    }

    override fun setPushEnabled(enabled: Boolean) {
        this.ready = enabled
    }

    private fun applySettings(settings: AppSettings) {
        this.settings = settings
        // Written only when it differs from the cached value.
        if (cache.isHorizontalCatalog != settings.isHorizontalCatalog) {
            cache.isHorizontalCatalog = settings.isHorizontalCatalog
        }
        // A missing bonusSystemSettings block yields true here but false for isBonusSystemEnabled
        // two lines below.
        cache.isXorPromoEventsBonuses = settings.bonusSystemSettings?.xorPromoeventsBonuses ?: true
        setPushEnabled(settings.unreadMessageCount?.let{ it > 0} ?: false)
        cache.isBonusSystemEnabled = settings.bonusSystemSettings?.enabled ?: false
        cache.isChatEnabled = settings.isChatEnabled
        // Cached banknotes keep their old value when localization or its banknotes are null.
        settings.localization?.banknotes?.let {
            cache.banknotes = it
        }
    }
}
