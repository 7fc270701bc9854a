/*
 * Lists informational endpoints: settings, banners, bonus program, static and promo pages, the
 * side menu, and feedback with image upload. All return RxJava Singles.
 */
package ru.obterel.android.network.service

import api.body.FeedbackBody
import api.response.MessageResponse
import api.response.UploadImageResponse
import app.api.entity.BannersEntity
import app.api.entity.BonusProgramEntity
import app.api.entity.InfoPageEntity
import app.api.entity.SettingsEntity
import app.api.menu.BurgerMenuSection
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface InformationService {

    @GET("info/bonusProgram")
    fun bonusProgram(): Single<BonusProgramEntity>

    /**
     * Both dimensions are nullable and omitted when null, so banners can be requested without a
     * screen size.
     */
    @GET("info/banners")
    fun getBanners(
        @Query("screen_width") width: Int?,
        @Query("screen_height") height: Int?
    ): Single<BannersEntity>

    @GET("info/getSidebarMenuMobile")
    fun getBurgerMenuNavigationItems(): Single<List<BurgerMenuSection>>

    /**
     * Returns the same BannersEntity model as getBanners, for the page whose id fills the path.
     */
    @GET("info/promoPage/{id}")
    fun getPromoPage(@Path("id") id: Int): Single<BannersEntity>

    @GET("info/settings")
    fun getSettings(): Single<SettingsEntity>

    @GET("info/page/{id}")
    fun infoPage(
        @Path("id") id: Int,
        @Query("type") type: String
    ): Single<InfoPageEntity>

    @GET("info/pages")
    fun infoPages(): Single<List<InfoPageEntity>>

    @POST("info/feedback")
    fun sendFeedback(@Body body: FeedbackBody): Single<MessageResponse>

    /**
     * The file part has no name in the annotation, so the MultipartBody.Part must carry its own
     * form-data name.
     */
    @POST("info/feedbackUpload")
    @Multipart
    fun uploadImage(
        @Part file: MultipartBody.Part
    ): Single<UploadImageResponse>
}
