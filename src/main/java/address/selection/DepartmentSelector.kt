/*
 * Keeps currentAddress pointing at one of the self departments given at construction.
 */
package address.selection

import address.model.AddressModel
import address.model.AddressModel.DeliveryAddressModel
import address.model.AddressModel.DepartmentAddressModel

class DepartmentSelector(
    departments: Map<Int, DepartmentAddressModel>,
    firstAddress: DepartmentAddressModel
) : AddressSelector<DepartmentAddressModel>(departments, firstAddress) {

    /**
     * A department is taken only if its departmentId is in the map. A delivery address maps to the
     * department nearest its location. Anything else, or a failed lookup, leaves currentAddress
     * unchanged.
     */
    override fun updateAddress(newAddress: AddressModel) {
        when (newAddress) {
            is DepartmentAddressModel -> {
                val department = addressMap[newAddress.departmentId]
                if (department != null) {
                    currentAddress = department
                }
            }
            is DeliveryAddressModel -> {
                newAddress.location?.let { findNearestAddress(it) }?.let { currentAddress = it }
            }
        }
    }

}
