/*
 * Gson request body carrying an order id that defaults to 0 when none is given.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class OrderIdBody(
        @SerializedName("order_id")
        var id: Int = 0
)
