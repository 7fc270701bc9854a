/*
 * Supplies a DepartmentDao from the AppDatabase yielded by the injected provider. get() looks the
 * database up again on every call and passes it to the static provideDepartmentDao, which asks
 * DatabaseModule.INSTANCE for the DAO and passes it through Preconditions.e; create is a plain constructor
 * shortcut.
 */
package F8;

import ru.obterel.android.data.db.AppDatabase;
import ru.obterel.android.data.db.tables.department.DepartmentDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepartmentDaoProvider implements Factory<DepartmentDao> {
  private final javax.inject.Provider<AppDatabase> databaseProvider;

  public DepartmentDaoProvider(javax.inject.Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DepartmentDaoProvider create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new DepartmentDaoProvider(databaseProvider);
  }

  public static DepartmentDao provideDepartmentDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDepartmentDao(database));
  }

  @Override
  public DepartmentDao get() {
    return provideDepartmentDao(databaseProvider.get());
  }
}
