/*
 * Records a chosen payment method with its optional gateway, saved card and change amount.
 */
package app.checkout

import app.catalog2.PaymentCard
import app.model2.PaymentMethods

data class CachePaymentType(
        val type: PaymentMethods.PaymentMethod,
        val gateway: String?,
        val paymentCard: PaymentCard?,
        val change: Int?
)
