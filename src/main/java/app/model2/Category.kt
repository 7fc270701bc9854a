/*
 * Holds one catalog category, linked to its parent by parent id.
 */
package app.model2

data class Category(
        val id: Int,
        val parentId: Int,
        val title: String,
        val photo: String?,
        val description: String?,
        val isSortOrderAsRating: Boolean) {

}
