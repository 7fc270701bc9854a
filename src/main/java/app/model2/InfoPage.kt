/*
 * A plain value that pairs a page title with its content text; equality compares both fields.
 */
package app.model2

data class InfoPage(
    val title: String,
    val content: String
)
