/*
 * Supplies the SecurePrefsStore from SecureStoreFactory.createEncryptedPrefs with the application
 * Context read from the provider on every get().
 */
package securestore;

import android.content.Context;

import securestore.prefs.SecurePrefsStore;

public final class SecurePrefsStoreFactory implements dagger.internal.Factory<SecurePrefsStore> {
  private final javax.inject.Provider<Context> applicationContextProvider;

  public SecurePrefsStoreFactory(javax.inject.Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static SecurePrefsStoreFactory create(javax.inject.Provider<Context> applicationContextProvider) {
    return new SecurePrefsStoreFactory(applicationContextProvider);
  }

  public static SecurePrefsStore provideSecurePrefs(Context applicationContext) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SecureStoreFactory.INSTANCE.createEncryptedPrefs(applicationContext));
  }

  @Override
  public SecurePrefsStore get() {
    return provideSecurePrefs(applicationContextProvider.get());
  }
}
