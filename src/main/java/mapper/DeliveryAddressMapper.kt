package mapper

import address.model.AddressModel.DeliveryAddressModel.UnknownAddressModel
import address.model.AddressModel.DeliveryAddressModel.UserAddressModel
import address.model.toUnknownAddress
import address.model.toUserAddress
import app.model2.Address
import javax.inject.Inject

/**
 * Turns delivery addresses into the items of the address search: the user's saved addresses and
 * the addresses found by a search.
 */
class DeliveryAddressMapper @Inject constructor() {

    fun mapUserAddresses(addresses: List<Address>): List<UserAddressModel> =
        addresses.map(Address::toUserAddress)

    fun mapFoundAddresses(addresses: List<Address>): List<UnknownAddressModel> =
        addresses.map(Address::toUnknownAddress)
}
