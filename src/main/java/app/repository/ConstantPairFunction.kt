/*
 * Discards the Boolean result of saving cities and returns the stored pair, passing the fetched
 * data on.
 */
package app.repository

import app.api.entity.CityEntity
import app.api.city.ExpectedCity

internal class ConstantPairFunction(private val pair: Pair<List<CityEntity>, List<ExpectedCity>>) :
    (Boolean) -> Pair<List<CityEntity>, List<ExpectedCity>> {
    override fun invoke(p1: Boolean) = pair
}
