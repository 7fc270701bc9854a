/*
 * An IllegalArgumentException that also carries the Address involved, which may be null.
 */
package app.errors

import app.model2.Address

class AddressException(message: String?, val address: Address?) : IllegalArgumentException(message)
