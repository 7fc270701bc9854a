/*
 * A named cart entry that meets CartItem through its constructor properties.
 */
package app.checkout

data class CartModifier(override val id: Int,
                        override val groupId: Int,
                        override val quantity: Int,
                        val name: String
): CartItem
