/*
 * Builds the OkHttpClient by passing a CredentialStore and an Authenticator from two providers to
 * NetworkModule.INSTANCE.createOkHttpClient. get resolves both providers on every call and
 * forwards to the static provideOkHttpClient, whose result passes through v4.d_2.e. No client is
 * cached here, so each get yields whatever createOkHttpClient returns for that call.
 */
package app.cache.network;

import app.auth.Authenticator;
import app.storage.CredentialStore;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements v4.b_2<OkHttpClient> {
    private final k5.a_2<CredentialStore> configProvider;
    private final k5.a_2<Authenticator> authenticatorProvider;

    public OkHttpClientFactory(k5.a_2<CredentialStore> configProvider, k5.a_2<Authenticator> authenticatorProvider) {
        this.configProvider = configProvider;
        this.authenticatorProvider = authenticatorProvider;
    }

    public static OkHttpClientFactory create(k5.a_2<CredentialStore> configProvider, k5.a_2<Authenticator> authenticatorProvider) {
        return new OkHttpClientFactory(configProvider, authenticatorProvider);
    }

    public static OkHttpClient provideOkHttpClient(CredentialStore config, Authenticator authenticator) {
        return v4.d_2.e(NetworkModule.INSTANCE.createOkHttpClient(config, authenticator));
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(configProvider.get(), authenticatorProvider.get());
    }
}
