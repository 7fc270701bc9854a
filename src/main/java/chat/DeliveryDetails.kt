/*
 * Gson-mapped delivery type and address comment. Both stay null when the JSON omits them.
 */
package chat

import com.google.gson.annotations.SerializedName

class DeliveryDetails {
    @SerializedName("delivery_type")
    var deliveryType: String? = null

    @SerializedName("delivery_address")
    var deliveryAddress: Comment? = null

    data class Comment(
        @SerializedName("comment")
        var comment: String
    )
}
