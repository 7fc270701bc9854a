package chat

import json.SerializedName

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
