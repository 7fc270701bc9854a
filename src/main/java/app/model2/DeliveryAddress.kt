/*
 * Describes where an order goes, as a saved address, map point, department or hand-over, tied to a
 * city and order type. It is serializable and carries mutable selection and state flags next to
 * its fixed fields. Equality and hashing use only identity-like fields, so coordinates, delivery
 * info and the flags do not affect comparison.
 */
package app.model2

import app.model2.Delivery.DeliveryType
import java.io.Serializable

class DeliveryAddress(
        val orderType: DeliveryType,
        val type: AddressType,
        val cityId: Int,
        val addressId: Int?,
        val departmentId: Int?,
        val title: String,
        val lat: Double,
        val lng: Double,
        val address: Address?,
        val deliveryInfo: DeliveryInfo?,
        val departmentWorkTime: MutableList<WorkTime>?
) : Serializable {
    var isSelected = false
    var dirty: Boolean = true
    var valid: Boolean = true

    /**
     * Builds a delivery to a saved address, taking the id, coordinates and title from that
     * address.
     */
    constructor(cityId: Int, address: Address) : this(DeliveryType.DELIVERY, AddressType.ADDRESS, cityId, address.id, null, address.getFullAddress(), address.lat, address.lng, address, null, null)

    /**
     * Mirrors a data class copy; the new instance starts with isSelected false and dirty and valid
     * true, whatever this one holds.
     */
    fun copy(
            orderType: DeliveryType = this.orderType,
            type: AddressType = this.type,
            cityId: Int = this.cityId,
            addressId: Int? = this.addressId,
            departmentId: Int? = this.departmentId,
            title: String = this.title,
            lat: Double = this.lat,
            lng: Double = this.lng,
            address: Address? = this.address,
            deliveryInfo: DeliveryInfo? = this.deliveryInfo,
            departmentWorkTime: MutableList<WorkTime>? = this.departmentWorkTime
    ): DeliveryAddress {
        return DeliveryAddress(orderType, type, cityId, addressId, departmentId, title, lat, lng, address, deliveryInfo, departmentWorkTime)
    }

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is DeliveryAddress) {
            false
        } else {
            // Leaves out lat, lng, deliveryInfo, departmentWorkTime and the flags, so two entries
            // for the same address at slightly different coordinates are equal.
            orderType == other.orderType && type == other.type && cityId == other.cityId && addressId == other.addressId && departmentId == other.departmentId && title == other.title && address == other.address
        }
    }

    override fun hashCode(): Int {
        // Mixes the same fields as equals except orderType; leaving one out still gives equal
        // objects equal hashes.
        var result = type.hashCode()
        result = 31 * result + cityId
        result = 31 * result + (addressId ?: 0)
        result = 31 * result + (departmentId ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryAddress(orderType=$orderType, type=$type, cityId=$cityId, addressId=$addressId, departmentId=$departmentId, title=$title, lat=$lat, lng=$lng, address=$address, deliveryInfo=$deliveryInfo, departmentWorkTime=$departmentWorkTime)"
    }

    companion object {}

    enum class AddressType {
        ADDRESS,
        MAP,
        DEPARTMENT,
        HANDS
    }
}
