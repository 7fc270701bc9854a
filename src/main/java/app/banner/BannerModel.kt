/*
 * Holds one banner's content and tap destination, and is Parcelable so it can travel between
 * Android components inside a Bundle.
 */
package app.banner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerModel(
    val id: Int,
    val imageUrl: String?,
    val title: String?,
    val text: String?,
    val color: String?,
    val bannerType: String?,
    val destinationType: DestinationType,
    val categoryId: Int,
    val productId: Int,
    val url: String?
) : Parcelable {
    /**
     * Unlike most fields, destinationType is non-null, and categoryId and productId always hold an
     * Int whatever the destination.
     */
    enum class DestinationType {
        PAGE,
        CATEGORY,
        PRODUCT,
        BONUS_CARD,
        UNDEFINED
    }
}
