/*
 * Turns a search history response into SearchHistory; a null list of user requests becomes an
 * empty list.
 */
package app.repository

import app.api.entity.GetSearchHistoryEntity as SearchHistoryEntity
import app.model2.SearchHistory

internal object ResponseMapper : (SearchHistoryEntity) -> SearchHistory {
    override fun invoke(response: SearchHistoryEntity) =
        SearchHistory(response.popularRequests, response.userRequests ?: emptyList())
}
