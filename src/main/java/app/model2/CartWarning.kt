package app.model2

/**
 * A change of an ingredient the backend reports for the cart ("ingredients_changes"): the
 * ingredient, the text to show and whether the ingredient was removed (approval).
 */
data class CartWarning(
    val ingredientId: Int,
    val message: String?,
    val isRemoved: Boolean
) {
    /** The ingredient this change is about; cart items list it in their ingredientsChanges. */
    val id: Int
        get() = ingredientId

    /** Whether the change has been approved. */
    val isChecked: Boolean
        get() = isRemoved

    /** Whether the change is settled (approved), so the stop-list sheet no longer asks about it. */
    val isResolved: Boolean
        get() = isRemoved
}
