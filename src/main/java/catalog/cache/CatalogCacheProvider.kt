/*
 * Creates one CatalogCacheImpl on first access of catalog and returns that same instance
 * afterwards.
 */
package catalog.cache

import ru.obterel.android.data.cache.AppCache

class CatalogCacheProvider(private val appCache: AppCache) {
     private val catalogLazy : Lazy<CatalogCache> = lazy { CatalogCacheImpl(appCache) }

    val catalog: CatalogCache
        get() = catalogLazy.value

}
