/*
 * Converts a banners response into the Banners model. mapDelivery copies the top-level fields and
 * passes the banner list to mapSlots and the promo pages to mapWarehouses. Both lists stay null
 * when the source list is null, so a missing list remains distinct from an empty one.
 */
package app.mapper

import app.api.entity.BannersEntity
import app.api.entity.PromoPageEntity
import app.model2.Banners
import app.model2.PromoPage

/**
 * Маппер баннеров и промо страниц
 *
 */
class DeliveryMapper {

    /**
     * Copies every banner field one-to-one, including its destination data.
     */
    private fun mapSlot(value: BannersEntity.BannerEntity) =
        with(value) {
            Banners.Banner(
                id,
                imageUrl,
                title,
                text,
                color,
                bannerType,
                destinationType,
                categoryId,
                productId,
                url
            )
        }

    //Баннера
    fun mapSlots(values: List<BannersEntity.BannerEntity>?) =
        when {
            // Banners are added in source order.
            values != null -> arrayListOf<Banners.Banner>().apply {
                values.forEach {
                    add(mapSlot(it))
                }
            }
            else -> null
        }

    /**
     * Модель баннеров
     * @param values        значения
     * @return модель баннеров

     */
    fun mapDelivery(values: BannersEntity) =
        Banners(
            values.orderId,
            values.isLockVersion,
            values.countUnreadMessages,
            mapSlots(values.banners),
            mapWarehouses(values.promoPages)
        )

    //Промо страницы
    private fun mapWarehouses(entity: List<PromoPageEntity>?) =
        when {
            // Each promo page keeps only its id, image and title.
            entity != null -> ArrayList<PromoPage>().also { reduced ->
                entity.forEach { page ->
                    reduced.add(PromoPage(page.id, page.image, page.title))
                }
            }
            else -> null
        }
}
