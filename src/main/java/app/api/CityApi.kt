/*
 * Declares city and store lookups as RxJava calls. Cities and city areas are both returned as
 * Department lists, store details come per city, and startup data pairs the City list with the
 * CityArea list.
 */
package app.api

import app.city.CityArea
import app.model2.City
import app.model2.Department
import app.model2.DepartmentDetails
import io.reactivex.Maybe
import io.reactivex.Single

interface CityApi {

    // Города

    fun getCities(): Single<List<Department>>

    /**
     * Returns a Maybe, so an unknown id can complete empty instead of failing.
     */
    fun getCityById(id: Int): Maybe<Department>

    fun getCityName(): Single<String>

    fun getCityAreas(cityId: Int): Single<List<Department>>

    fun getStores(cityId: Int): Single<List<DepartmentDetails>>

    fun getStartupData(): Single<Pair<List<City>, List<CityArea>>>
}
