/*
 * Gson fills this response from the JSON keys named in each SerializedName annotation, giving the
 * current order id, a lock-version flag, the unread chat count, banners and promo pages.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field except isLockVersion is nullable, so callers must handle an absent order id, count
 * or list.
 */
data class BannersEntity(
    @SerializedName("current_order_id")
    val orderId: Int?,
    @SerializedName("is_lock_version")
    val isLockVersion: Boolean,
    @SerializedName("chat_unread_message")
    val countUnreadMessages: Int?,
    @SerializedName("banners")
    val banners: List<BannerEntity>?,
    @SerializedName("promo_pages")
    val promoPages: List<PromoPageEntity>?
) {
    /**
     * Only id is non-null, and the destination category and product ids arrive as strings rather
     * than numbers.
     */
    data class BannerEntity(
        @SerializedName("id")
        val id: Int,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("background_color")
        val color: String?,
        @SerializedName("banner_type")
        val bannerType: String?,
        @SerializedName("destination_type")
        val destinationType: String?,
        @SerializedName("destination_category_id")
        val categoryId: String?,
        @SerializedName("destination_product_id")
        val productId: String?,
        @SerializedName("destination_url")
        val url: String?,
    )
}
