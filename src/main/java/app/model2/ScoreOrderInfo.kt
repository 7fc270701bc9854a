/*
 * Summarises one past order for display: its code, date, a photo, photos of its products and how
 * many products it holds.
 */
package app.model2

import java.util.Date

data class ScoreOrderInfo(
    val id: Int,
    val orderCode: String,
    val orderDate: Date,
    val photo: String,
    val productsPhoto: List<String>,
    val countProducts: Int)
{
    override fun toString() = "OrderInfo(id=$id, orderCode=$orderCode, orderDate=$orderDate, photo=$photo, productsPhoto=$productsPhoto, countProducts=$countProducts)"
}

data class ScoreOrderInfo2(val canScoreOrder: Boolean, val orderInfo: ScoreOrderInfo?)
