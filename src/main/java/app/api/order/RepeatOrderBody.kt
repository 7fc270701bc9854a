package app.api.order

import com.google.gson.annotations.SerializedName

/**
 * cart/repeatLastOrder: the order to repeat (none: the last one), whether it replaces the cart, whose
 * order it is and what to do with products that are out of stock.
 */
data class RepeatOrderBody(
    @SerializedName("replace")
    val isReplace: Boolean,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("owner")
    val owner: String?,
    @SerializedName("stop_list_strategy")
    val stopListStrategy: String?
)
