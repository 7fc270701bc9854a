/*
 * Holds one mapped promotion with its chosen Discount reward, and implements java.io.Serializable.
 */
package app.discount

import app.model2.PromoEvent.PromoEventStatus
import java.io.Serializable

data class Promo(
    val id: Int,
    val title: String,
    val description: String?,
    val promocode: String?,
    val isStackable: Boolean,
    val isAuto: Boolean,
    val status: PromoEventStatus,
    val discount: Discount
) : Serializable {
    /** Automatic promotions stay on; the others may be switched on and off by the user. */
    val canSwitch: Boolean get() = !isAuto
}
