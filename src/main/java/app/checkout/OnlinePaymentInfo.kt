/*
 * Carries what an online payment needs, built either from a bare token or from a saved card's
 * details.
 */
package app.checkout

import app.catalog2.PaymentCard
import app.model2.PaymentMethods

data class OnlinePaymentInfo(
        val type: PaymentMethods.PaymentMethod,
        val token: String?,
        val cardHolder: String?,
        val saveCard: Boolean?,
        val cardId: Int?
) {
    constructor(type: PaymentMethods.PaymentMethod, token: String?): this(type, token, null, null, null)

    /**
     * A null card leaves token, holder, save flag and card id all null.
     */
    constructor(type: PaymentMethods.PaymentMethod, card: PaymentCard?): this(type, card?.token, card?.holder, card?.saveCard, card?.cardId)
}
