package api.response

import app.api.entity.GeoAddressEntity
import com.google.gson.annotations.SerializedName

/** GET address: the user's saved addresses. */
data class UserAddressesResponse(
    @SerializedName("addresses")
    val addresses: List<GeoAddressEntity>
)
