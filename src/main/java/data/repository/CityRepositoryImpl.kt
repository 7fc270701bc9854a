/*
 * Implements CityRepository on city and department DAOs, turning database models into entities
 * with the two mappers on each read. Each read takes the DAO stream and only maps its items.
 * saveCities is the only write and stores cities together with their nested restaurants as
 * departments.
 */
package data.repository

import app.api.entity.CityEntity
import app.api.entity.DepartmentEntity
import io.reactivex.Maybe
import io.reactivex.Single
import mapper.CityMapper
import app.provider.DepartmentMapper
import ru.obterel.android.data.db.tables.city.CityDao
import ru.obterel.android.data.db.tables.department.DepartmentDao
import ru.obterel.android.data.db.tables.department.DepartmentDbModel

class CityRepositoryImpl(
    private val cityDao: CityDao,
    private val departmentDao: DepartmentDao,
    private val mapper: CityMapper,
    private val departmentMapper: DepartmentMapper
) : CityRepository {

    override fun getCities(): Single<List<CityEntity>> = cityDao.getAll()
        .map(mapper::toEntityList)

    override fun findCity(id: Int): Single<CityEntity> = cityDao.getById(id)
        .map(mapper::toEntity)

    /**
     * Runs only on subscription. Cities are inserted first, then each non-null restaurants list is
     * mapped, stamped with its city's id and inserted in one batch. It emits true once both
     * inserts return, and any thrown error reaches the subscriber as onError.
     */
    override fun saveCities(list: List<CityEntity>): Single<Boolean> = Single.fromCallable {
        // 1. Saves cities
        cityDao.insertAll(mapper.toDbModels(list))
        // 2. Saves departments
        val departments = arrayListOf<DepartmentDbModel>()
        list.forEach { cityEntity ->
            if (cityEntity.restaurants != null) {
                departments.addAll(
                    departmentMapper.toDbModels(cityEntity.restaurants)
                        .onEach { it.cityId = cityEntity.id }
                )
            }
        }
        departmentDao.insertAll(departments)
        true
    }

    override fun getDepartments(cityId: Int): Single<List<DepartmentEntity>> = departmentDao.getByCityId(cityId)
        .map(departmentMapper::toEntityList)

    override fun findDepartment(id: Int): Maybe<DepartmentEntity> = departmentDao.getById(id)
        .map(departmentMapper::toEntity)
}
