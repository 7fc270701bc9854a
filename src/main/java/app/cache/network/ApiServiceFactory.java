/*
 * Produces the ApiService by taking an OkHttpClient, Gson, ErrorLogger and CredentialStore from
 * their providers and passing them to NetworkModule.INSTANCE.createApiService. get resolves all
 * four providers on every call and delegates to the static provideApiService. Other code can also
 * call that method with ready instances. The created service passes through v4.d_2.e before it is
 * returned.
 */
package app.cache.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import app.api.ApiService;
import app.network.ErrorLogger;
import app.storage.CredentialStore;

public final class ApiServiceFactory implements v4.b_2<ApiService> {
    private final k5.a_2<OkHttpClient> okHttpClientProvider;
    private final k5.a_2<Gson> gsonProvider;
    /**
     * Field names do not match their types: serviceConfigProvider supplies the ErrorLogger and
     * interceptorProvider the CredentialStore, and the argument order in get must keep that
     * pairing.
     */
    private final k5.a_2<ErrorLogger> serviceConfigProvider;
    private final k5.a_2<CredentialStore> interceptorProvider;

    public ApiServiceFactory(k5.a_2<OkHttpClient> okHttpClientProvider, k5.a_2<Gson> gsonProvider, k5.a_2<ErrorLogger> serviceConfigProvider, k5.a_2<CredentialStore> interceptorProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.serviceConfigProvider = serviceConfigProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static ApiServiceFactory create(k5.a_2<OkHttpClient> okHttpClientProvider, k5.a_2<Gson> gsonProvider, k5.a_2<ErrorLogger> serviceConfigProvider, k5.a_2<CredentialStore> interceptorProvider) {
        return new ApiServiceFactory(okHttpClientProvider, gsonProvider, serviceConfigProvider, interceptorProvider);
    }

    public static ApiService provideApiService(OkHttpClient okHttpClient, Gson gson, ErrorLogger serviceConfig, CredentialStore interceptor) {
        return v4.d_2.e(NetworkModule.INSTANCE.createApiService(okHttpClient, gson, serviceConfig, interceptor));
    }

    @Override
    public ApiService get() {
        return provideApiService(okHttpClientProvider.get(), gsonProvider.get(), serviceConfigProvider.get(), interceptorProvider.get());
    }
}
