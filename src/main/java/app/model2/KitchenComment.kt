/*
 * An id and title pair. The empty companion object lets extension functions attach to
 * KitchenComment itself.
 */
package app.model2

data class KitchenComment(
    val id: Int,
    val title: String
) {
    companion object
}
