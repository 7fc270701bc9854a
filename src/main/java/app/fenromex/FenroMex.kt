package app.fenromex

import app.catalog2.CatalogItemModel.Modifier

/**
 * Base class that defines methods for any class who wants to be a modifier group
 */
abstract class FenroMex(
    private val id: Int,
    private val title: String,
    private val sortOrder: Int,
    private val modifiers: List<Modifier>,
    private val errorHeader: String,
    private val errorText: String,
) {

    /**
     * Get modifier group id
     */
    open fun getFenroMexId(): Int {
        return id
    }

    /**
     * Get modifier group title
     */
    open fun getTitle(): String {
        return title
    }

    /**
     * Get modifier group modifiers
     */
    open fun getModifiers(): List<Modifier> {
        return modifiers
    }

    /**
     * Get error header
     */
    open fun getErrorHeader(): String {
        return errorHeader
    }

    /**
     * Get error text
     */
    open fun getErrorText(): String {
        return errorText
    }

    /**
     * Method to define to process modifier application
     *
     * @param modifierId Id of modifier to apply
     * @return the updated group if the modifier was applied, otherwise null
     */
    abstract fun applyModifier(modifierId: Int): FenroMex?

    /**
     * Get error message by concatenating error header with error text returning null if header and text are blank
     * @return concatenation error message
     */
    fun getErrorMessage(): String? {
        if (getErrorHeader().isBlank() && getErrorText().isBlank()) {
            return null
        }

        val builder = StringBuilder()
        if (getErrorHeader().isBlank()
            || getErrorText().isBlank()) {
            builder.append(if (getErrorHeader().isBlank()) {
                getErrorText()
            } else {
                getErrorHeader()
            })
        } else {
            builder.append(getErrorHeader())
            builder.append("\n")
            builder.append(getErrorText())
        }

        return builder.toString()
    }
}
