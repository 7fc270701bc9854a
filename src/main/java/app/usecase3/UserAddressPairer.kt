/*
 * Zip function that pairs a user with their address list, with the user first, for
 * UserWithAddressesUseCase.
 */
package app.usecase3

import app.model2.Address
import app.model2.User

internal object UserAddressPairer : (User, List<Address>) -> Pair<User, List<Address>> {
    override fun invoke(user: User, userAddresses: List<Address>): Pair<User, List<Address>> {
        return user to userAddresses
    }
}
