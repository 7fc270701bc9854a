/*
 * Converts each promo event into its screen model: mapPromoEvents maps every event in order,
 * mapPromoEvent derives the status and flags, and gift and reward products all pass through
 * mapPromoProduct, which copies the product fields one to one.
 */
package mapper

import app.catalog2.PromoEventModel
import app.catalog2.PromoStatus
import app.model2.CartItem
import app.model2.Gift
import app.model2.PromoEvent
import app.model2.Reward
import app.snackbar.toStop
import ui.stoplist.StopListNewDialog

/**
 * Maps the cart's promo events and their gift products to the display models of the cart screen.
 */
class CartItemMapper {

    fun mapPromoProduct(product: Gift.Product): PromoEventModel.Product =
        PromoEventModel.Product(
            product.id,
            product.maxQuantity,
            product.name,
            product.photo,
            product.giftId,
            product.count
        )

    fun mapPromoEvents(promoEvents: List<PromoEvent>): List<PromoEventModel> =
        promoEvents.map { mapPromoEvent(it) }

    /**
     * Null title, promocode and description become empty strings. The two boolean flags come from
     * the status: the first is true unless the status is Error, and the second is true only when
     * it is Active. The gift flag is false both when gifts is null and when its product list is
     * empty.
     */
    private fun mapPromoEvent(event: PromoEvent): PromoEventModel {
        val status = mapStatus(event.status)
        val gifts = event.gifts?.let { mapGift(it) }
        return PromoEventModel(
            event.id,
            event.title.orEmpty(),
            event.promocode.orEmpty(),
            event.isStackable,
            status != PromoStatus.Error,
            status == PromoStatus.Active,
            event.description.orEmpty(),
            !gifts?.products.isNullOrEmpty(),
            status,
            event.reward?.let { mapReward(it) },
            gifts,
            event.error
        )
    }

    /**
     * This when has one branch for each of the three statuses and no else, so adding a
     * PromoEventStatus value won't compile until it gets a branch here.
     */
    private fun mapStatus(status: PromoEvent.PromoEventStatus): PromoStatus = when (status) {
        PromoEvent.PromoEventStatus.ACTIVE -> PromoStatus.Active
        PromoEvent.PromoEventStatus.INACTIVE -> PromoStatus.Inactive
        PromoEvent.PromoEventStatus.ERROR -> PromoStatus.Error
    }

    private fun mapGift(gift: Gift): PromoEventModel.Gift =
        PromoEventModel.Gift(gift.maxQuantity, gift.products.map { mapPromoProduct(it) })

    private fun mapReward(reward: Reward): PromoEventModel.Reward =
        PromoEventModel.Reward(reward.visualType, reward.description, reward.discountDish.map { mapPromoProduct(it) })

    companion object {
        /** The stop-list row of a cart item: its quantity before and the quantity still available. */
        @JvmStatic
        fun map(item: CartItem): StopListNewDialog.StopListItem = item.toStop()
    }
}
