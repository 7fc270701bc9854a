/*
 * Holds a delivery address that is edited in place, copied with clone and serialized, and renders
 * it as several display strings. Each text getter builds its result from the nullable parts and
 * skips missing pieces, but they differ in which parts they use and how they treat a missing
 * street. isSameAddress compares only the user-entered fields, unlike the generated equals, which
 * compares every constructor property. isPrivate counts either the flag or a flat value of "ч/д"
 * as a private house.
 */
package app.model2

import java.io.Serializable

data class Address(
    var id : Int? = null,
    var cityId : Int? = null,
    var city: String? = null,
    var street: String? = null,
    var house: String? = null,
    var lat: Double = Double.NaN,
    var lng : Double = Double.NaN,
    var entrance: String? =null,
    var floor: String? = null,
    var flat: String? = null,
    var privateHouse: Boolean = false,  //частный дом
    var intercom: String? = null,
    var comment: String? = null,
    val priceTime: DeliveryInfo? = null): Serializable, Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone makes a shallow copy, so the original and the copy share the same priceTime
        // object.
        return super.clone()
    }

    class AddressExtras(
        val flat: String?=null,
        val entrance: String?=null,
        val floor: String?=null,
        val intercom: String?=null,
        val comment: String?=null
    )

    val detailsLine: String get() {
        val builder = StringBuilder()
        /**
         * Example: flat "12", entrance "3", floor "5" gives "кв. 12, 3й подъезд, 5 эт.".
         */
        if (!flat.isNullOrEmpty())
            builder.append("кв. ").append(flat)
        if (!entrance.isNullOrEmpty())
            builder.append(", ").append(entrance).append("й подъезд")
        if(!floor.isNullOrEmpty()) {
            builder.append(", ").append(floor).append(" эт.")
        }
        return builder.toString()
    }

    val shortAddress: String get() {
        val builder = StringBuilder()
        if (!street.isNullOrEmpty()) {
            builder.append(street)
        }
        if(!house.isNullOrEmpty()) {
            builder.append(", ").append(house)
        }
        return builder.toString()
    }

    /**
     * Unlike shortAddress, returns "" whenever street is null or empty, even if house is set. For
     * example, house "5" alone gives "" here but ", 5" from shortAddress.
     */
    fun getFullAddress(): String {
        val builder = StringBuilder()
        if (!street.isNullOrEmpty()) {
            builder.append(street)
            if(!house.isNullOrEmpty()) {
                builder.append(", ").append(house)
            }
        } else {
            return ""
        }
        return builder.toString()
    }

    fun getStreetPart(): String {
        val builder = StringBuilder()
        if (!street.isNullOrEmpty()) {
            builder.append(street)
        } else {
            return ""
        }
        return builder.toString()
    }

    /**
     * City and street are checked only for null, so empty strings still add separators. House
     * always gets the ",\n " prefix. Example: "Moscow", "Lenina", "5" gives "Moscow,\nLenina,\n
     * 5".
     */
    override fun toString(): String {
        val string = StringBuilder()
        if (city != null) {
            if(string.isEmpty()) {
                string.append(city)
            } else
                string.append(",\n").append(city)
        }
        if (street != null) {
            if(string.isEmpty()) {
                string.append(street)
            } else
                string.append(",\n").append(street)
        }
        if (house != null) {
            string.append(",\n ").append(house)
        }
        return string.toString()
    }

    fun isSameAddress(obj: Any?): Boolean {
        if (obj == null) return false
        if (obj !is Address) return false
        // Ignores id, cityId, city, coordinates, privateHouse and priceTime, so it matches the
        // same entered address regardless of geocoding.
        return (street == obj.street) && (house == obj.house)
                && (entrance == obj.entrance) && (floor == obj.floor)
                && (flat == obj.flat) && (intercom == obj.intercom)
                && (comment == obj.comment)
    }

    val isPrivate: Boolean get() {
        // `or` evaluates both operands; the result is true if either the flag is set or the flat
        // holds the private-house marker.
        return privateHouse or (flat == "ч/д")
    }
}
