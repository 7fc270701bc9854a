/*
 * Record of a cancelled promo event: a required id with nullable title and reason.
 */
package app.model2

data class CancelledPromoEvent(
    val id: Int,
    val title: String?,
    val reason: String?
)
