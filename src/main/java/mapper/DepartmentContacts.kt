package mapper

import app.catalog2.PaymentCard
import app.model2.User.UserPaymentCard
import domain.CardPaymentData

/**
 * Maps the cards of checkout: a card chosen for payment to the card sent with the order or saved
 * as the cached payment, and a card saved in the user's profile to a payment card.
 */
class DepartmentContacts {

    /** The card as it is sent with the order; null when no card was chosen. */
    fun map(card: PaymentCard?): PaymentCard? =
        card?.let { PaymentCard(it.cardId, it.mask, it.system, it.holder, it.token, it.saveCard) }

    /** A saved card of the profile, paid with by its id. */
    fun toPaymentCard(card: UserPaymentCard): PaymentCard =
        PaymentCard(card.id, card.mask, card.system.name)

    /**
     * The card given in the card sheet: a saved card by its id, or a new card by its holder, its
     * cryptogram (sent as the card's token) and whether to save it.
     */
    fun map(card: CardPaymentData): PaymentCard =
        PaymentCard(card.cardId, null, null, card.holder, card.cryptogram, card.saveCard)
}
