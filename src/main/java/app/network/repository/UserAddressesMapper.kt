/*
 * Returns the address list from a user-addresses response as it is, with no success check.
 */
package app.network.repository

import app.api.entity.GeoAddressEntity
import api.response.UserAddressesResponse

internal object UserAddressesMapper : (UserAddressesResponse) -> List<GeoAddressEntity> {
    override fun invoke(response: UserAddressesResponse) = response.addresses
}
