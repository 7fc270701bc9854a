/*
 * Builds the OkHttpClient by passing a CredentialStore and an Authenticator from two providers to
 * NetworkModule.INSTANCE.createOkHttpClient. get resolves both providers on every call and
 * forwards to the static provideOkHttpClient, whose result passes through dagger.internal.Preconditions.e. No client is
 * cached here, so each get yields whatever createOkHttpClient returns for that call.
 */
package app.cache.network;

import app.network.core.TokenAuthenticator;
import securestore.prefs.CredentialStore;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final javax.inject.Provider<CredentialStore> configProvider;
    private final javax.inject.Provider<TokenAuthenticator> authenticatorProvider;

    public OkHttpClientFactory(javax.inject.Provider<CredentialStore> configProvider, javax.inject.Provider<TokenAuthenticator> authenticatorProvider) {
        this.configProvider = configProvider;
        this.authenticatorProvider = authenticatorProvider;
    }

    public static OkHttpClientFactory create(javax.inject.Provider<CredentialStore> configProvider, javax.inject.Provider<TokenAuthenticator> authenticatorProvider) {
        return new OkHttpClientFactory(configProvider, authenticatorProvider);
    }

    public static OkHttpClient provideOkHttpClient(CredentialStore config, TokenAuthenticator authenticator) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createOkHttpClient(config, authenticator));
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(configProvider.get(), authenticatorProvider.get());
    }
}
