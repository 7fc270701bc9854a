/*
 * Supplies a DepartmentDao from the AppDatabase yielded by the injected provider. get() looks the
 * database up again on every call and passes it to the static provideDepartmentDao, which asks
 * DatabaseModule.INSTANCE for the DAO and passes it through d_2.e; create is a plain constructor
 * shortcut.
 */
package F8;

import ru.obterel.android.data.db.AppDatabase;
import ru.obterel.android.data.db.tables.department.DepartmentDao;
import v4.b_2;
import v4.d_2;

public final class DepartmentDaoProvider implements b_2<DepartmentDao> {
  private final k5.a_2<AppDatabase> databaseProvider;

  public DepartmentDaoProvider(k5.a_2<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DepartmentDaoProvider create(k5.a_2<AppDatabase> databaseProvider) {
    return new DepartmentDaoProvider(databaseProvider);
  }

  public static DepartmentDao provideDepartmentDao(AppDatabase database) {
    return d_2.e(DatabaseModule.INSTANCE.provideDepartmentDao(database));
  }

  @Override
  public DepartmentDao get() {
    return provideDepartmentDao(databaseProvider.get());
  }
}
