package app.model2

/**
 * A change of an ingredient the backend reports for the cart ("ingredients_changes"): the
 * ingredient, the text to show and whether the ingredient was removed (approval).
 */
data class CartWarning(
    val ingredientId: Int,
    val message: String?,
    val isRemoved: Boolean
)
