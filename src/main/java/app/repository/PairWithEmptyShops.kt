/*
 * Pairs saved cities with an empty expected-city list, which is the shape the offline fallback
 * must return.
 */
package app.repository

import app.api.entity.CityEntity
import app.api.city.ExpectedCity

internal object PairWithEmptyShops : (List<CityEntity>) -> Pair<List<CityEntity>, List<ExpectedCity>> {
    override fun invoke(p1: List<CityEntity>) = p1 to emptyList<ExpectedCity>()
}
