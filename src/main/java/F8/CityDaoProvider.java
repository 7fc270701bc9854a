/*
 * Supplies a CityDao by taking an AppDatabase from the injected provider on each get() and asking
 * DatabaseModule.INSTANCE for the DAO, passing the result through Preconditions.e; the static create and
 * provideCityDao let callers work without an instance.
 */
package F8;

import ru.obterel.android.data.db.AppDatabase;
import ru.obterel.android.data.db.tables.city.CityDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CityDaoProvider implements Factory<CityDao> {
  private final javax.inject.Provider<AppDatabase> databaseProvider;

  public CityDaoProvider(javax.inject.Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static CityDaoProvider create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new CityDaoProvider(databaseProvider);
  }

  public static CityDao provideCityDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCityDao(database));
  }

  @Override
  public CityDao get() {
    return provideCityDao(databaseProvider.get());
  }
}
