/*
 * Supplies a CityDao by taking an AppDatabase from the injected provider on each get() and asking
 * DatabaseModule.INSTANCE for the DAO, passing the result through d_2.e; the static create and
 * provideCityDao let callers work without an instance.
 */
package F8;

import ru.obterel.android.data.db.AppDatabase;
import ru.obterel.android.data.db.tables.city.CityDao;
import v4.b_2;
import v4.d_2;

public final class CityDaoProvider implements b_2<CityDao> {
  private final k5.a_2<AppDatabase> databaseProvider;

  public CityDaoProvider(k5.a_2<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static CityDaoProvider create(k5.a_2<AppDatabase> databaseProvider) {
    return new CityDaoProvider(databaseProvider);
  }

  public static CityDao provideCityDao(AppDatabase database) {
    return d_2.e(DatabaseModule.INSTANCE.provideCityDao(database));
  }

  @Override
  public CityDao get() {
    return provideCityDao(databaseProvider.get());
  }
}
