/*
 * Gson request body sending a typed message with coordinates about the current order. The Factory
 * companion builds the only message type the enum defines.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class CurrentOrderMessageBody(
        @SerializedName("message")
        val message: String,
        @SerializedName("coordinates")
        val coordinates: Location
) {
    companion object Factory {
        /**
         * For example, carArrived(55.7, 37.6) yields message "car_arrived" with latitude 55.7 and
         * longitude 37.6.
         */
        fun carArrived(lat: Double, lng: Double) = CurrentOrderMessageBody(
                MessageType.CAR_ARRIVED.value,
                Location(lat, lng)
        )
    }

    /**
     * Each constant's value is the exact wire string placed in message.
     */
    enum class MessageType(val value: String) {
        CAR_ARRIVED("car_arrived")
    }

    data class Location(
            @SerializedName("latitude")
            val lat: Double,
            @SerializedName("longitude")
            val lng: Double
    )
}
