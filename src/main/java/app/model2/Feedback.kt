/*
 * Holds one feedback entry: a rating, an optional name and text, and an optional id array. The
 * no-argument constructor yields rating 0 with everything else null.
 */
package app.model2

class Feedback(
    var rating: Int,
    var name: String?,
    var text: String?,
    val ids: IntArray?
) {

    constructor() : this(0, null, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Feedback) return false

        if (rating != other.rating) return false
        if (name != other.name) return false
        if (text != other.text) return false
        // contentEquals compares the arrays element by element, and two null arrays count as
        // equal.
        if (!ids.contentEquals(other.ids)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with multiplier 31. Null name or text contributes 0,
        // and the array is hashed by its contents.
        var result = rating
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (ids?.contentHashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "Feedback(rating=$rating, name=$name, text=$text, ids=${ids.contentToString()})"
    }
}
