/*
 * Holds one mapped promotion with its chosen Discount reward, and implements java.io.Serializable.
 */
package app.discount

import app.model2.PromoEventStatus
import java.io.Serializable

data class PromoModel(
    val id: Int,
    val title: String,
    val description: String?,
    val promocode: String?,
    val isStackable: Boolean,
    val isAuto: Boolean,
    val status: PromoEventStatus,
    val reward: Discount
) : Serializable
