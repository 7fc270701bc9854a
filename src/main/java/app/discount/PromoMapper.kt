/*
 * Turns a PromoEvent into a PromoModel, picking the reward's Discount subtype from the reward's
 * visual type. toPromoModel is the only public entry: it calls createReward, which hands gift
 * rewards to createGiftReward, and every product is built by createProductModel. A missing reward,
 * a missing gift or an unknown visual type always becomes ErrorDiscount.
 */
package app.discount

import app.model2.Gift
import app.model2.PromoEvent
import app.model2.Reward

class PromoMapper {

    /**
     * A limit of 1 with exactly one product gives GiftSimpleDiscount, and a limit of 1 with any
     * other number of products, including zero, gives GiftSingleDiscount. Every other limit gives
     * GiftMultiplyDiscount.
     */
    private fun createGiftReward(
        rewardDescription: String,
        gift: Gift?
    ): Discount {
        if (gift == null) return app.discount.Discount.ErrorDiscount

        val count = gift.maxQuantity
        return when {
            count == 1 -> when (gift.products.size) {
                1 -> app.discount.Discount.GiftSimpleDiscount(rewardDescription, products = gift.products.map { product ->
                    mapProduct(product)
                })
                else -> app.discount.Discount.GiftSingleDiscount(rewardDescription, products = gift.products.map { product ->
                    mapProduct(product)
                })
            }

            else -> {
                // Adding more products is blocked once the selected total reaches the gift limit
                val selectedProductsCount = gift.products.sumOf { it.count }
                // With maxQuantity 3 and counts 2 and 1 the sum is 3, so every product gets false.
                // With counts 1 and 1 the sum is 2, so every product gets true.
                val isIncrementEnabled = gift.maxQuantity < 0 || selectedProductsCount < gift.maxQuantity
                // Gift product models always get an empty description, and the reward text stays
                // on the discount itself.
                app.discount.Discount.GiftMultiplyDiscount(rewardDescription, count, products = gift.products.map { product ->
                    createProductModel(product, isIncrementEnabled, "")
                })
            }
        }
    }

    /**
     * Single-limit gift products always allow an increment, whatever their counts are.
     */
    private fun mapProduct(product: Gift.Product): ProductModel =
        createProductModel(product, true, "")

    /**
     * isDecrementEnabled is true only when count is above zero, so a product at 0 can't be
     * lowered.
     */
    private fun createProductModel(
        product: Gift.Product,
        isIncrementEnabled: Boolean,
        rewardDescription: String
    ) = ProductModel(
        id = product.id,
        rewardDescription = rewardDescription,
        maxQuantity = product.maxQuantity,
        name = product.name,
        photo = product.photo,
        giftId = product.giftId,
        count = product.count,
        isDecrementEnabled = product.count > 0,
        isIncrementEnabled = isIncrementEnabled
    )

    private fun createReward(
        reward: Reward?,
        gift: Gift?
    ): Discount {
        if (reward == null) return app.discount.Discount.ErrorDiscount

        // Visual types are matched as exact strings. Catalog products carry the reward description
        // and always allow an increment.
        return when (reward.visualType) {
            "order_discount" ->
                app.discount.Discount.PlainDiscount(reward.description)

            "gift" ->
                createGiftReward(reward.description, gift)

            "catalog_discount" ->
                app.discount.Discount.DishDiscount(
                    reward.description,
                    products = reward.discountDish.map { product ->
                        createProductModel(product, true, reward.description)
                    }
                )

            else -> app.discount.Discount.ErrorDiscount
        }
    }

    /**
     * A null title becomes an empty string. The gifts are passed along for every reward, but only
     * the "gift" type reads them.
     */
    fun toPromoModel(promoEvent: PromoEvent) = app.discount.PromoModel(
        id = promoEvent.id,
        title = promoEvent.title.orEmpty(),
        description = promoEvent.description,
        promocode = promoEvent.promocode,
        isStackable = promoEvent.isStackable,
        isAuto = promoEvent.isAuto,
        status = promoEvent.status,
        discount = createReward(promoEvent.reward, promoEvent.gifts)
    )
}
