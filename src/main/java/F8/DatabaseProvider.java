/*
 * Builds an AppDatabase from an application Context: get() asks the injected Context provider for
 * the Context on every call and hands it to DatabaseModule.INSTANCE.provideDatabase, with d_2.e
 * applied to the result. No database is cached here, so each get() makes a fresh provideDatabase
 * request.
 */
package F8;

import android.content.Context;

import ru.obterel.android.data.db.AppDatabase;
import v4.b_2;
import v4.d_2;

public final class DatabaseProvider implements b_2<AppDatabase> {
  private final k5.a_2<Context> applicationContextProvider;

  public DatabaseProvider(k5.a_2<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static DatabaseProvider create(k5.a_2<Context> applicationContextProvider) {
    return new DatabaseProvider(applicationContextProvider);
  }

  public static AppDatabase provideDatabase(Context applicationContext) {
    return d_2.e(DatabaseModule.INSTANCE.provideDatabase(applicationContext));
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(applicationContextProvider.get());
  }
}
