/*
 * Immutable reward bundling a visual type and description with a list of Gift.Product entries.
 */
package app.model2

data class Reward(
    val visualType: String,
    val description: String,
    val discountDish: List<Gift.Product>
)
