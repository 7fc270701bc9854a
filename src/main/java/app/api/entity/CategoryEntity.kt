/*
 * Holds one category parsed from JSON, with each property bound to a snake_case key through
 * @SerializedName and with hand-written value-based equals, hashCode and toString. The class has
 * an implicit no-argument constructor, so the initializers run and a missing key leaves 0, "",
 * false or null. equals and hashCode read the same seven properties, so equal objects always get
 * equal hashes.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

class CategoryEntity  {

    @SerializedName("id")
    val id = 0

    @SerializedName("title")
    val title = ""

    @SerializedName("parent_id")
    val parentId: Int? = null

    @SerializedName("photo")
    val photo: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("sort_order_as_rating")
    val isSortOrderAsRating = false

    @SerializedName("tags")
    val tags: List<TagItemEntity>? = null

    /**
     * Folds the seven properties in declaration order as result = 31 * result + h, using 0 for a
     * null property, and Int overflow simply wraps. For example, with id 2 the result starts at 2,
     * then becomes 62 + title.hashCode(), and so on down the list.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + isSortOrderAsRating.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }


    /**
     * Two categories are equal only when every property matches. tags are compared as lists,
     * element by element and in order, so the same tags in another order make the categories
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryEntity) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (parentId != other.parentId) return false
        if (photo != other.photo) return false
        if (description != other.description) return false
        if (isSortOrderAsRating != other.isSortOrderAsRating) return false
        if (tags != other.tags) return false

        return true
    }

    override fun toString(): String {
        return "CategoryEntity(id=$id, title=$title, parentId=$parentId, photo=$photo, description=$description, isSortOrderAsRating=$isSortOrderAsRating, tags=$tags)"
    }


}
