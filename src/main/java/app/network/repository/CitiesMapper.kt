/*
 * Splits a cities response into a pair of the city list and the expected cities, with a null
 * expected list becoming empty.
 */
package app.network.repository

import app.api.city.ExpectedCity
import app.api.entity.CityEntity
import api.response.GetCitiesResponse

internal object CitiesMapper : (GetCitiesResponse) -> Pair<List<CityEntity>, List<ExpectedCity>> {
    override fun invoke(res: GetCitiesResponse) = Pair(
        res.cities,
        res.expectedCities.orEmpty()
    )
}
