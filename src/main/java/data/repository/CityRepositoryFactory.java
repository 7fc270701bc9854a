/*
 * Supplies a CityRepositoryProvider over both DAOs and the city and department mappers, each read
 * from its provider on every get().
 */
package data.repository;

import app.provider.DepartmentMapper;
import mapper.CityMapper;
import ru.obterel.android.data.db.tables.city.CityDao;
import ru.obterel.android.data.db.tables.department.DepartmentDao;

/**
 * Keeps one provider per constructor argument rather than the values themselves, so building the
 * factory resolves none of them.
 */
public final class CityRepositoryFactory implements dagger.internal.Factory<CityRepositoryProvider> {
  private final javax.inject.Provider<CityDao> cityDaoProvider;

  private final javax.inject.Provider<DepartmentDao> departmentDaoProvider;

  private final javax.inject.Provider<CityMapper> mapperProvider;

  private final javax.inject.Provider<DepartmentMapper> departmentMapperProvider;

  public CityRepositoryFactory(javax.inject.Provider<CityDao> cityDaoProvider,
      javax.inject.Provider<DepartmentDao> departmentDaoProvider,
      javax.inject.Provider<CityMapper> mapperProvider,
      javax.inject.Provider<DepartmentMapper> departmentMapperProvider) {
    this.cityDaoProvider = cityDaoProvider;
    this.departmentDaoProvider = departmentDaoProvider;
    this.mapperProvider = mapperProvider;
    this.departmentMapperProvider = departmentMapperProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static CityRepositoryFactory create(javax.inject.Provider<CityDao> cityDaoProvider,
      javax.inject.Provider<DepartmentDao> departmentDaoProvider,
      javax.inject.Provider<CityMapper> mapperProvider,
      javax.inject.Provider<DepartmentMapper> departmentMapperProvider) {
    return new CityRepositoryFactory(cityDaoProvider, departmentDaoProvider, mapperProvider, departmentMapperProvider);
  }

  /**
   * Builds the repository from ready values with no providers involved; the order must match
   * CityRepositoryProvider's constructor: city DAO, department DAO, city mapper, department
   * mapper.
   */
  public static CityRepositoryProvider newInstance(CityDao cityDao, DepartmentDao departmentDao,
      CityMapper mapper, DepartmentMapper departmentMapper) {
    return new CityRepositoryProvider(cityDao, departmentDao, mapper, departmentMapper);
  }

  @Override
  public CityRepositoryProvider get() {
    // Returns a new CityRepositoryProvider on each call, because newInstance always constructs
    // one; whether the DAOs and mappers inside are shared depends on the providers passed in.
    return newInstance(cityDaoProvider.get(), departmentDaoProvider.get(), mapperProvider.get(), departmentMapperProvider.get());
  }
}
