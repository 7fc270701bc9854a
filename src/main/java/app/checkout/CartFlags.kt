/*
 * Groups three independent cart switches as one immutable value.
 */
package app.checkout

data class CartFlags(
        val whatsapp: Boolean,
        val enabledDiscount: Boolean,
        val hotDishes: Boolean
)
