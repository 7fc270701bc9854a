/*
 * Produces the ApiService by taking an OkHttpClient, Gson, ErrorLogger and CredentialStore from
 * their providers and passing them to NetworkModule.INSTANCE.createApiService. get resolves all
 * four providers on every call and delegates to the static provideApiService. Other code can also
 * call that method with ready instances. The created service passes through dagger.internal.Preconditions.e before it is
 * returned.
 */
package app.cache.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import app.network.service.ApiService;
import app.network.ErrorLogger;
import securestore.prefs.CredentialStore;

public final class ApiServiceFactory implements dagger.internal.Factory<ApiService> {
    private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    private final javax.inject.Provider<Gson> gsonProvider;
    /**
     * Field names do not match their types: serviceConfigProvider supplies the ErrorLogger and
     * interceptorProvider the CredentialStore, and the argument order in get must keep that
     * pairing.
     */
    private final javax.inject.Provider<ErrorLogger> serviceConfigProvider;
    private final javax.inject.Provider<CredentialStore> interceptorProvider;

    public ApiServiceFactory(javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ErrorLogger> serviceConfigProvider, javax.inject.Provider<CredentialStore> interceptorProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.serviceConfigProvider = serviceConfigProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static ApiServiceFactory create(javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ErrorLogger> serviceConfigProvider, javax.inject.Provider<CredentialStore> interceptorProvider) {
        return new ApiServiceFactory(okHttpClientProvider, gsonProvider, serviceConfigProvider, interceptorProvider);
    }

    public static ApiService provideApiService(OkHttpClient okHttpClient, Gson gson, ErrorLogger serviceConfig, CredentialStore interceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiService(okHttpClient, gson, serviceConfig, interceptor));
    }

    @Override
    public ApiService get() {
        return provideApiService(okHttpClientProvider.get(), gsonProvider.get(), serviceConfigProvider.get(), interceptorProvider.get());
    }
}
