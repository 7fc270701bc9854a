/*
 * Supplies the CredentialStore from SecureStoreFactory.create, pairing the SecurePrefsStore and the
 * application Context read from their providers on every get().
 */
package securestore;

import android.content.Context;

import securestore.prefs.CredentialStore;
import securestore.prefs.SecurePrefsStore;

public final class CredentialStoreFactory implements dagger.internal.Factory<CredentialStore> {
  private final javax.inject.Provider<SecurePrefsStore> securePrefsProvider;

  private final javax.inject.Provider<Context> applicationContextProvider;

  public CredentialStoreFactory(javax.inject.Provider<SecurePrefsStore> securePrefsProvider,
      javax.inject.Provider<Context> applicationContextProvider) {
    this.securePrefsProvider = securePrefsProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static CredentialStoreFactory create(javax.inject.Provider<SecurePrefsStore> securePrefsProvider,
      javax.inject.Provider<Context> applicationContextProvider) {
    return new CredentialStoreFactory(securePrefsProvider, applicationContextProvider);
  }

  public static CredentialStore provideCredentialStore(SecurePrefsStore securePrefs, Context applicationContext) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SecureStoreFactory.INSTANCE.create(securePrefs, applicationContext));
  }

  @Override
  public CredentialStore get() {
    return provideCredentialStore(securePrefsProvider.get(), applicationContextProvider.get());
  }
}
