/*
 * Orders addresses by ascending rangeFromUser. Both sides are cast to DepartmentAddressModel, so
 * only department models can be compared; any other subtype fails the cast.
 */
package ru.obterel.android.feature.address.screen.search

import address.model.AddressModel

class AddressComparator : Comparator<AddressModel> {
    override fun compare(left: AddressModel, right: AddressModel): Int {
        return compareValues(
            (left as AddressModel.DepartmentAddressModel).rangeFromUser,
            (right as AddressModel.DepartmentAddressModel).rangeFromUser
        )
    }
}
