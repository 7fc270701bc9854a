/*
 * Models a delivery address with its city, street, house, entrance details and coordinates, which
 * a response can pair with a success flag, error message and price entity. Address fields are vars
 * so callers can change them in place, while the response-only fields stay read-only.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class GeoAddressEntity(
    @SerializedName("id")
    var id: Int?,

    @SerializedName("city_id")
    var cityId: Int?,

    @SerializedName("city")
    var city: String?,

    @SerializedName("street")
    var street: String?,

    @SerializedName("house")
    var house: String?,

    @SerializedName("entrance")
    var entrance: String?,

    @SerializedName("floor")
    var floor: String?,

    @SerializedName("flat")
    var flat: String?,

    @SerializedName("domofon")
    var intercom: String?,

    @SerializedName("comment")
    var comment: String?,

    @SerializedName("lat")
    var lat: Double?,

    @SerializedName("lon")
    var lng: Double?,

    @SerializedName("success")
    val success: Boolean?,

    @SerializedName("error_message")
    val error: String?,

    @SerializedName("price")
    val priceTime: PriceTimeEntity?

    ) {

    /**
     * Builds an address from its parts alone, passing null for success, error and priceTime.
     */
    constructor(
        id: Int?,
        cityId: Int?,
        city: String?,
        street: String?,
        house: String?,
        entrance: String?,
        floor: String?,
        flat: String?,
        intercom: String?,
        comment: String?,
        lat: Double?,
        lng: Double?,
    ) : this(
        id,
        cityId,
        city,
        street,
        house,
        entrance,
        floor,
        flat,
        intercom,
        comment,
        lat,
        lng,
        null,
        null,
        null,
    )

    /**
     * A plain class rather than a data class, so it compares by reference. It carries only the
     * entrance-level details, under the same JSON keys as the parent.
     */
    class GeoAddressDetails(
        @SerializedName("flat")
        val flat: String?,

        @SerializedName("entrance")
        val entrance: String?,

        @SerializedName("floor")
        val floor: String?,

        @SerializedName("domofon")
        val intercom: String?,

        @SerializedName("comment")
        val comment: String?,
    )
}
