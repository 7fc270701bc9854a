/*
 * Gson parses the reply to a cart change: a success flag, an optional error code and message, the
 * updated cart, and the items the server removed.
 */
package api.response

import app.api.entity.CartEntity
import app.api.entity.CartItemEntity
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The "time_back" and "time_after" dates land in prevDate and nextDate, and "products_removed"
 * becomes stopList.
 */
data class ChangeCartResponse(
        @SerializedName("success")
        val isSuccess: Boolean,

        @SerializedName("error_code")
        val errorCode: String?,

        @SerializedName("cart")
        val cart: CartEntity?,

        @SerializedName("error_message")
        val errorMessage: String?,

        @SerializedName("time_back")
        val prevDate: Date?,

        @SerializedName("time_after")
        val nextDate: Date?,

        @SerializedName("products_removed")
        val stopList: List<CartItemEntity>?
)
