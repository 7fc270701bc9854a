package domain

/**
 * The card the customer pays with, as the card sheet gives it: either a saved card, by its id, or
 * a new card, by its holder, its cryptogram and whether to save it.
 */
data class CardPaymentData(
    val cardId: Int?,
    val holder: String?,
    val cryptogram: String?,
    val saveCard: Boolean?
) {
    /** A saved card, paid with by its id. */
    constructor(cardId: Int) : this(cardId, null, null, null)

    /** A new card, paid with by the cryptogram of its number, expiry date and CVV. */
    constructor(holder: String, cryptogram: String, saveCard: Boolean) :
            this(null, holder, cryptogram, saveCard)
}
