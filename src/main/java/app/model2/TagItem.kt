/*
 * Immutable tag with id, title and general flag; icon and description are optional.
 */
package app.model2

data class TagItem(
    val id: Int,
    val title: String,
    val isGeneral: Boolean,
    val icon: String?,
    val description: String?
)
