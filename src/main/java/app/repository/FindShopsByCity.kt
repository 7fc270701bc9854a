/*
 * Returns the departments of the city whose id matches; first throws NoSuchElementException if
 * none matches, which fails the Single.
 */
package app.repository

import app.model2.City
import app.model2.Department
import app.city.CityArea

internal class FindShopsByCity(private val cityId: Int) : (Pair<List<City>, List<CityArea>>) -> List<Department> {
    override fun invoke(p1: Pair<List<City>, List<CityArea>>) = p1.first.first { entity -> entity.id == this.cityId }.departments
}
