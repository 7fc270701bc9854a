/*
 * Declares RxJava calls for settings, server time, info and promo pages, the bonus program,
 * sending reviews and uploading photos.
 */
package app.api2

import app.api.entity.BannersEntity
import app.api.entity.BonusProgramEntity
import app.api.entity.InfoPageEntity
import app.api.entity.SettingsEntity
import io.reactivex.Completable
import io.reactivex.Single
import app.api.menu.BurgerMenuItem
import java.util.Date

interface SettingsApi {

    fun getSettings() : Single<SettingsEntity>
    fun getServerDate() : Single<Date>
    fun getInfoPage(infoPageType: String, infoPageID : Int) : Single<InfoPageEntity>
    fun getPromoPage(id : Int) : Single<BannersEntity>
    /**
     * Selects the promo by screen dimensions instead of by the id that getPromoPage takes.
     */
    fun getPromoPageByScreen(screenWidth : Int, screenHeight : Int) : Single<BannersEntity>
    fun bonusProgram(): Single<BonusProgramEntity>
    fun sendFeedback(rating: Int, name: String, text: String, ids: IntArray?): Completable
    /**
     * Unlike sendReview, this call emits an Int instead of only completing.
     */
    fun uploadPhoto(data: ByteArray): Single<Int>
    fun getBurgerMenuItems(): Single<List<BurgerMenuItem>>



}
