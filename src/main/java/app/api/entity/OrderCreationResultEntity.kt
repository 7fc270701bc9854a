/*
 * Maps the reply to order creation: a success flag, optional cart, order identifiers, payment
 * links, error details and unavailable products.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field except isSuccess is nullable; the JSON key "products" fills stopList.
 */
data class OrderCreationResultEntity(
    @SerializedName("success")
    val isSuccess: Boolean,
    @SerializedName("cart")
    val cart: CartEntity?,
    @SerializedName("order_number")
    val number: String?,
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("payment_url")
    val url: String?,
    @SerializedName("qr_url")
    val qrUrl: String?,
    @SerializedName("payment_data")
    val paymentData: SbolPaymentData?,
    @SerializedName("t")
    val date: Date?,
    @SerializedName("error_message")
    val errorMessage: String?,
    @SerializedName("error_code")
    val errorCode: String?,
    @SerializedName("products")
    val stopList: List<CartItemEntity>?
) {
    /**
     * Nested payment data that holds only a bank invoice id.
     */
    data class SbolPaymentData(
        @SerializedName("bank_invoice_id")
        val bankInvoiceId: String?,
    )
}
