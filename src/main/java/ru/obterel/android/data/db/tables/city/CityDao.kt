/*
 * Reads and bulk inserts of stored cities; both reads return RxJava Singles.
 */
package ru.obterel.android.data.db.tables.city

import io.reactivex.Single

interface CityDao {

    fun getAll(): Single<List<CityDbModel>>

    fun getById(id: Int): Single<CityDbModel>

    fun insertAll(cities: List<CityDbModel>)
}
