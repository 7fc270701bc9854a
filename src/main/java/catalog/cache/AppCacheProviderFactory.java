/*
 * Provider that builds a new CatalogCacheProvider on every get call, wrapping whatever AppCache
 * the injected InstanceProvider returns at that moment. The static create and newInstance methods
 * offer the same construction as static calls.
 */
package catalog.cache;

import k5.InstanceProvider;

import ru.obterel.android.data.cache.AppCache;

import v4.Provider;

public final class AppCacheProviderFactory implements Provider<CatalogCacheProvider> {
    private final InstanceProvider<AppCache> cacheProvider;

    public AppCacheProviderFactory(InstanceProvider<AppCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public static AppCacheProviderFactory create(InstanceProvider<AppCache> cacheProvider) {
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
