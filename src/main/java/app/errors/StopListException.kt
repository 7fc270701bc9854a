/*
 * An IllegalArgumentException holding a message and a list of cart items, which may be null.
 */
package app.errors

import app.model2.CartItem

class StopListException(message: String?, private val stopList: List<CartItem?>) : IllegalArgumentException(message)
