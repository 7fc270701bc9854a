/*
 * Declares session calls. Three of them are Singles: user info, which may emit null, the server
 * date and the settings. setPushEnabled and isAuthorized are plain synchronous calls.
 */
package app.api

import app.settings.AppSettings
import app.settings.BonusState
import io.reactivex.Single
import java.util.Date

interface SessionApi {

    // Авторизация и личные данные

    fun getUserInfo(): Single<BonusState?>

    fun getServerDate(): Single<Date>

    fun getSettings(): Single<AppSettings>

    fun setPushEnabled(enabled: Boolean)

    fun isAuthorized(): Boolean

}
