/*
 * The gift choice of one promotion in the promo event dialog: setPromo names the promotion whose
 * reward is being chosen, selectedGifts gives the reward's products after one product's count is
 * changed, and isChooseEnabled tells whether the choice may be confirmed.
 */
package mapper

import app.discount.Discount
import app.discount.Product
import app.discount.Promo

class PromoMapper {

    private var promo: Promo? = null

    fun setPromo(promo: Promo) {
        this.promo = promo
    }

    /**
     * Gift rewards may be confirmed once at least one gift and no more than the limit is chosen;
     * every other reward has nothing to choose and may always be confirmed.
     */
    fun isChooseEnabled(products: List<Product>, maxQuantity: Int): Boolean =
        when (promo?.discount) {
            is Discount.GiftMultiplyDiscount, is Discount.GiftSingleDiscount -> {
                val selected = products.sumOf { it.count }
                selected > 0 && (maxQuantity < 0 || selected <= maxQuantity)
            }
            else -> true
        }

    /**
     * Sets the count of the product whose id the dialog passes as index to selectedQuantity. With a
     * limit of one the choice is exclusive, so every other product goes back to zero; with a higher
     * limit the other counts stay, and adding is blocked on every product once the total reaches
     * the limit. A product at zero can't be lowered.
     */
    fun selectedGifts(
        products: List<Product>,
        maxQuantity: Int,
        index: Int,
        selectedQuantity: Int
    ): List<Product> {
        val single = maxQuantity in 0..1
        val counted = products.map { product ->
            when {
                product.id == index -> product.copy(count = selectedQuantity.coerceAtLeast(0))
                single -> product.copy(count = 0)
                else -> product
            }
        }
        val total = counted.sumOf { it.count }
        return counted.map { product ->
            product.copy(
                isIncrementEnabled = single || maxQuantity < 0 || total < maxQuantity,
                isDecrementEnabled = product.count > 0
            )
        }
    }
}
