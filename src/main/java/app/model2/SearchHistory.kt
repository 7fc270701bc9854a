/*
 * Keeps popular search requests and the user's own search history as two separate string lists.
 */
package app.model2

data class SearchHistory(
    val popularSearchRequests: List<String>,
    val userSearchHistory: List<String>
)
