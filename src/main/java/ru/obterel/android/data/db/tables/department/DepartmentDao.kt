/*
 * Department access: by city as a Single list, by id as a Maybe that completes empty when the id
 * is missing, and bulk insert.
 */
package ru.obterel.android.data.db.tables.department

import io.reactivex.Maybe
import io.reactivex.Single

interface DepartmentDao {

    fun getByCityId(cityId: Int): Single<List<DepartmentDbModel>>

    fun getById(id: Int): Maybe<DepartmentDbModel>

    fun insertAll(models: List<DepartmentDbModel>)
}
