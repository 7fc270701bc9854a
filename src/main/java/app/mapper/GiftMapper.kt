/*
 * Converts selected gifts into request entities: each gift carries its promo event id and a map
 * from product id, as a string, to quantity.
 */
package app.mapper

import app.api.entity.SelectedGiftEntity
import app.model2.SelectedGift

class GiftMapper {

    /**
     * Сопоставить подарки

     */
    fun mapGifts(list: List<SelectedGift>) =
        arrayListOf<SelectedGiftEntity>().also { reduced ->
            list.forEach { gift ->
                with(gift) {
                    // Products with the same id overwrite each other, so the last quantity wins.
                    reduced.add(
                        SelectedGiftEntity(promoEventId, HashMap<String, Int>().apply { products.forEach { product -> put(product.id.toString(), product.quantity) } })
                    )
                }
            }
        }
}
