/*
 * Models the places an order can be tied to: a fixed department, or a delivery point that may
 * still lack coordinates, a resolved address or delivery info. All variants are sealed, so a
 * `when` over them is exhaustive. Each variant decides through `isValid` whether it is complete
 * enough to use.
 */
package address.model

import location.UserLocation
import app.model2.Address
import app.model2.DeliveryInfo
import app.model2.WorkTime
import java.io.Serializable

/**
 * The base fields are open so subclasses can narrow their nullability; `DepartmentAddressModel`
 * makes `location` and `address` non-null.
 */
sealed class AddressModel(
        open val cityId: Int,
        open val location: UserLocation?,
        open val address: Address?,
        open val addressTitle: String,
        open val addressSubtitle: String
) : Serializable {
    /**
     * Each concrete variant defines completeness differently, so callers check this flag instead
     * of testing fields themselves.
     */
    abstract val isValid: Boolean

    /**
     * `rangeFromUser` is null when it is built without a distance, as `toDepartmentAddress` does.
     */
    data class DepartmentAddressModel(override val cityId: Int,
                                      override val location: UserLocation,
                                      override val address: Address,
                                      override val addressTitle: String,
                                      override val addressSubtitle: String,
                                      val workTime: List<WorkTime>,
                                      val departmentId: Int,
                                      val rangeFromUser: Int?) :
            AddressModel(cityId, location, address, addressTitle, addressSubtitle) {
        /**
         * A department always has non-null coordinates and an address by type, so it is never
         * incomplete.
         */
        override val isValid: Boolean
            get() = true
    }

    sealed class DeliveryAddressModel(override val cityId: Int,
                                      override val location: UserLocation?,
                                      override val address: Address?,
                                      override val addressTitle: String,
                                      override val addressSubtitle: String,
                                      open val deliveryInfo: DeliveryInfo?) :
            AddressModel(cityId, location, address, addressTitle, addressSubtitle) {
        /**
         * A delivery address is usable only once all three of `location`, `address` and
         * `deliveryInfo` are present; any null among them makes it invalid.
         */
        override val isValid: Boolean
            get() = location != null && address != null && deliveryInfo != null

        /**
         * The constructor takes `deliveryInfo` before the titles, unlike the parent's order; named
         * arguments avoid mixing them up.
         */
        data class UnknownAddressModel(override val cityId: Int,
                                       override val location: UserLocation?,
                                       override val address: Address?,
                                       override val deliveryInfo: DeliveryInfo?,
                                       override val addressTitle: String,
                                       override val addressSubtitle: String) :
                DeliveryAddressModel(cityId, location, address, addressTitle, addressSubtitle, deliveryInfo) {

            /**
             * Builds a bare point: city -1, no address or delivery info, and empty titles.
             * `isValid` is therefore false until the missing parts are filled in.
             */
            constructor(location: UserLocation) : this(-1, location, null, null, "", "")
        }

        /**
         * `address` is non-null here, so validity depends only on `location` and `deliveryInfo`;
         * `id` may be null.
         */
        data class UserAddressModel(override val cityId: Int,
                                    override val location: UserLocation?,
                                    override val address: Address,
                                    override val deliveryInfo: DeliveryInfo?,
                                    override val addressTitle: String,
                                    override val addressSubtitle: String,
                                    val id: Int?) :
                DeliveryAddressModel(cityId, location, address, addressTitle, addressSubtitle, deliveryInfo)
    }
}
