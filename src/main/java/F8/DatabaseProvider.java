/*
 * Builds an AppDatabase from an application Context: get() asks the injected Context provider for
 * the Context on every call and hands it to DatabaseModule.INSTANCE.provideDatabase, with Preconditions.e
 * applied to the result. No database is cached here, so each get() makes a fresh provideDatabase
 * request.
 */
package F8;

import android.content.Context;

import ru.obterel.android.data.db.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseProvider implements Factory<AppDatabase> {
  private final javax.inject.Provider<Context> applicationContextProvider;

  public DatabaseProvider(javax.inject.Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static DatabaseProvider create(javax.inject.Provider<Context> applicationContextProvider) {
    return new DatabaseProvider(applicationContextProvider);
  }

  public static AppDatabase provideDatabase(Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(applicationContext));
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(applicationContextProvider.get());
  }
}
