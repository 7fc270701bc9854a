/*
 * Declares reactive city and department lookups; findDepartment returns Maybe, so a missing
 * department can complete empty, while the other calls return Single.
 */
package data.repository

import app.api.entity.CityEntity
import app.api.entity.DepartmentEntity
import io.reactivex.Maybe
import io.reactivex.Single

interface CityRepository {

    fun getCities(): Single<List<CityEntity>>

    fun findCity(id: Int): Single<CityEntity>

    fun saveCities(list: List<CityEntity>): Single<Boolean>

    fun getDepartments(cityId: Int): Single<List<DepartmentEntity>>

    fun findDepartment(id: Int): Maybe<DepartmentEntity>
}
