/*
 * Immutable additional product; price, freeCount and groupId have defaults, so callers may omit
 * them.
 */
package app.model2

data class AdditionalProduct(
    val id: Int,
    val title: String,
    val count: Int,
    val price: Float = 0f,
    val freeCount: Int = 0,
    val groupId: String = ""
)
