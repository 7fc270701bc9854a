/*
 * Pulls the suggested addresses from a response, or an empty list when the result is null.
 */
package app.network.repository

import app.api.entity.GeoAddressEntity
import api.response.GetSuggestionsResponse

internal object SuggestionsMapper : (GetSuggestionsResponse) -> List<GeoAddressEntity> {
    override fun invoke(response: GetSuggestionsResponse) = response.result.orEmpty()
}
