/*
 * Immutable promo page record whose image may be null while title is required.
 */
package app.model2

data class PromoPage(
    val id: Int,
    val image: String?,
    val title: String
)
