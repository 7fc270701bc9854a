/*
 * Immutable rating record; complaints are a Set, so duplicate ids collapse, and four fields are
 * nullable.
 */
package app.model2

data class RatingProduct(
    val id: Int,
    val score: Int,
    val parentId: Int?,
    val productOrderId: Int?,
    val checkedComplaints: Set<Int>,
    val feedback: Boolean?,
    val comment: String?,
    val detail: List<Int>
)
