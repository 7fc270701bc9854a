/*
 * Gson-mapped order summary: id, order code, date, a featured photo, every product photo and a
 * product count.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field here is declared non-null.
 */
data class OrderInfoEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("order_code")
    val orderCode: String,
    @SerializedName("order_date")
    val orderDate: Date,
    @SerializedName("featured_product_photo")
    val photo: String,
    @SerializedName("product_photos")
    val productsPhoto: List<String>,
    @SerializedName("count")
    val countProducts: Int,
)
