/*
 * Implements the settings API over the information service, mostly passing the service's Singles
 * through unchanged. Photo uploads and feedback go through mappers that turn unsuccessful replies
 * into errors, and burger menu sections are flattened into one item list. The server date comes
 * from the time service rather than the network, and it fails until that service knows the time.
 */
package app.network.repository

import api.body.FeedbackBody
import app.api.entity.BannersEntity
import app.api.entity.InfoPageEntity
import app.api.entity.SettingsEntity
import app.api.menu.BurgerMenuItem
import app.api2.SettingsApi
import app.time.CurrentTime
import app.time.TimeService
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.obterel.android.network.service.InformationService

class InformationRepository(
    private val methods: InformationService,
    private val timeService: TimeService
) : SettingsApi {

    override fun bonusProgram() = methods.bonusProgram()

    /**
     * Sends the bytes as a single multipart form part named files, with a fixed file name and a
     * generic binary media type.
     */
    override fun uploadPhoto(data: ByteArray): Single<Int> =
        methods.uploadImage(
            MultipartBody.Part.createFormData(
            "files",
            "test",
            RequestBody.create("application/octet-stream".toMediaTypeOrNull(), data)
            )
        ).flatMap(UploadImageMapper)

    override fun sendFeedback(rating: Int, name: String, text: String, ids: IntArray?): Completable =
        methods.sendFeedback(FeedbackBody(rating, name, text, ids))
            .flatMapCompletable(FeedbackMapper)

    /**
     * fromCallable defers the read until subscription, so an uninitialized clock surfaces as an
     * error signal rather than a throw at call time.
     */
    override fun getServerDate() = Single.fromCallable { currentTime() }

    override fun getInfoPage(infoPageType: String, infoPageID: Int): Single<InfoPageEntity> =
        methods.infoPage(infoPageID, infoPageType)

    override fun getPromoPageByScreen(screenWidth: Int, screenHeight: Int): Single<BannersEntity> =
        methods.getBanners(screenWidth, screenHeight)

    override fun getPromoPage(id: Int): Single<BannersEntity> = methods.getPromoPage(id)

    override fun getSettings(): Single<SettingsEntity> = methods.getSettings()

    @Throws(Exception::class)
    private fun currentTime() = when (val state = timeService.getState()) {
        is CurrentTime.Known -> state.date
        CurrentTime.NotInitialized -> throw Exception("Time not initialized")
    }

    override fun getBurgerMenuItems(): Single<List<BurgerMenuItem>> =
        methods.getBurgerMenuNavigationItems().map(BurgerMenuMapper)
}
