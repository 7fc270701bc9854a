/*
 * Supplies an ErrorLogger built on the CredentialStore read from its provider on every get().
 */
package app.network;

import securestore.prefs.CredentialStore;

public final class ErrorLoggerFactory implements dagger.internal.Factory<ErrorLogger> {
  /**
   * A provider is kept rather than a store, so the CredentialStore is not looked up until get().
   * Whether repeated calls see one store depends on how that provider is scoped.
   */
  private final javax.inject.Provider<CredentialStore> credentialStoreProvider;

  public ErrorLoggerFactory(javax.inject.Provider<CredentialStore> credentialStoreProvider) {
    this.credentialStoreProvider = credentialStoreProvider;
  }

  public static ErrorLoggerFactory create(javax.inject.Provider<CredentialStore> credentialStoreProvider) {
    return new ErrorLoggerFactory(credentialStoreProvider);
  }

  /**
   * get() delegates here, so a caller that already has a store gets the same construction without
   * a provider.
   */
  public static ErrorLogger provideErrorLogger(CredentialStore credentialStore) {
    return new ErrorLogger(credentialStore);
  }

  @Override
  public ErrorLogger get() {
    return provideErrorLogger(credentialStoreProvider.get());
  }
}
