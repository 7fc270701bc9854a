/*
 * Static setters write dependencies straight into fields of the application instance. No checks
 * run, so null arguments or repeated calls simply overwrite the field. These fields must be public
 * because they are set from another package.
 */
package app.resources;

import ru.obterel.android.ObterelApplication;
import ru.obterel.android.data.cache.AppCache;

import securestore.prefs.CredentialStore;

public final class ObterelApplicationMembersInjector {
  public static void injectWorkerFactory(ObterelApplication instance,
      SendPushTokenWorkerFactory goulashWorkerFactory) {
    // The parameter is stored in workerFactory as given.
    instance.workerFactory = goulashWorkerFactory;
  }

  public static void injectCredentialStore(ObterelApplication instance,
      CredentialStore credentialStore) {
    instance.credentialStore = credentialStore;
  }

  public static void injectAppCache(ObterelApplication instance, AppCache appCache) {
    instance.appCache = appCache;
  }
}
