/*
 * Holds the dependencies for a CityRepositoryImpl, builds it on the first getRepository call and
 * returns that same lazy instance on every later call.
 */
package data.repository

import mapper.CityMapper
import app.provider.DepartmentMapper
import ru.obterel.android.data.db.tables.city.CityDao
import ru.obterel.android.data.db.tables.department.DepartmentDao

class CityRepositoryProvider(
    private val cityDao: CityDao,
    private val departmentDao: DepartmentDao,
    private val mapper: CityMapper,
    private val departmentMapper: DepartmentMapper
) {
    private val cityRepository: CityRepository by lazy {
        CityRepositoryImpl(cityDao, departmentDao, mapper, departmentMapper)
    }

    fun getRepository(): CityRepository = cityRepository
}
