/*
 * Wraps settings in an already finished Single, so flatMap passes them through unchanged.
 */
package app.bonus.interactor

import app.settings.AppSettings
import io.reactivex.Single
import io.reactivex.SingleSource

object SettingsMapper : (AppSettings) -> SingleSource<out AppSettings> {

    override fun invoke(settings: AppSettings): SingleSource<out AppSettings> {
        return Single.just(settings)
    }
}
