/*
 * Turns a cart into what the bonuses and promo codes panel shows: its promo events as promotions
 * with their rewards, and its bonus state (with the bonus system settings and the user's balance)
 * as a BonusesModel.
 */
package mapper

import app.cart.model.BonusesModel
import app.discount.Promo
import app.discount.PromoMapper
import app.model2.Cart
import app.settings.BonusAmount

class BonusesAndPromocodesMapper {

    private val promoMapper = PromoMapper()

    fun mapPromos(cart: Cart): List<Promo> = cart.promoEvents.map { promoMapper.toPromoModel(it) }

    /**
     * Without bonus settings the bonus system counts as off. The most that may be paid with
     * bonuses on this order is the cart's own limit.
     */
    fun mapBonuses(cart: Cart, settings: BonusAmount?, userBonuses: Int): BonusesModel =
        BonusesModel(
            isEnableBonusSystem = settings?.enabled ?: false,
            canBonusesPieced = settings?.canBonusesPieced ?: false,
            maxPercentPaying = settings?.maxPaymentPercent ?: 0,
            userBonuses = userBonuses,
            chosenBonuses = cart.paidByBonuses,
            gainedBonuses = cart.bonusesGained,
            maxBonusesPaying = cart.maxBonusPoints
        )
}
