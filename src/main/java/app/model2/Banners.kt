/*
 * Holds the banner screen data: an optional order id, a lock-version flag, an optional unread
 * message count, and optional lists of banners and promo pages.
 */
package app.model2

data class Banners(
    val orderId: Int?,
    val isLockVersion: Boolean,
    val unreadMessageCount: Int?,
    val banners: List<Banner>?,
    val promoPages: List<PromoPage>?
) {
    /**
     * Only the int id is required; the display and destination fields may each be null.
     */
    data class Banner(
        val id: Int,
        val imageUrl: String?,
        val title: String?,
        val text: String?,
        val color: String?,
        val bannerType: String?,
        val destinationType: String?,
        val categoryId: String?,
        val productId: String?,
        val url: String?
    )
}
