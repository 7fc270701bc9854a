/*
 * Provider that builds a new CatalogCacheProvider on every get call, wrapping whatever AppCache
 * the injected Provider returns at that moment. The static create and newInstance methods
 * offer the same construction as static calls.
 */
package catalog.cache;

import javax.inject.Provider;

import ru.obterel.android.data.cache.AppCache;


public final class AppCacheProviderFactory implements Provider<CatalogCacheProvider> {
    private final Provider<AppCache> cacheProvider;

    public AppCacheProviderFactory(Provider<AppCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public static AppCacheProviderFactory create(Provider<AppCache> cacheProvider) {
        return new AppCacheProviderFactory(cacheProvider);
    }

    public static CatalogCacheProvider newInstance(AppCache appCache) {
        return new CatalogCacheProvider(appCache);
    }

    @Override
    public CatalogCacheProvider get() {
        return newInstance(cacheProvider.get());
    }
}
