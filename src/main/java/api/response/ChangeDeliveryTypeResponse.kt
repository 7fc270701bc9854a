/*
 * Gson parses the reply to a delivery-type change: a success flag, optional error fields, the
 * updated cart, and the product and category lists returned with it.
 */
package api.response

import app.api.entity.CartEntity
import app.api.entity.CartItemEntity
import app.api.entity.CategoryEntity
import app.api.entity.ProductEntity
import com.google.gson.annotations.SerializedName

/**
 * Items listed under "products_removed" are read into stopList, and every field except the success
 * flag may be null.
 */
data class ChangeDeliveryTypeResponse(
        @SerializedName("success")
        val isSuccess: Boolean,

        @SerializedName("cart")
        val cart: CartEntity?,

        @SerializedName("error_code")
        val errorCode: String?,

        @SerializedName("error_message")
        val errorMessage: String?,

        @SerializedName("products")
        val products: List<ProductEntity>?,

        @SerializedName("categories")
        val categories: List<CategoryEntity>?,

        @SerializedName("products_removed")
        val stopList: List<CartItemEntity>?
)
