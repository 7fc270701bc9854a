/*
 * Dagger factory for this package's CatalogRepositoryImpl, taking six dependencies: a catalog
 * cache provider, three catalog mappers, the network PriceRepository and AppCache. create only
 * stores the providers; get() resolves all six at call time, and newInstance passes them
 * positionally to the constructor, so the order in both must match its parameter list. Nothing is
 * memoised; every get() returns a new repository.
 */
package app.repository;

import app.catalog.CategoryEntityMapper;
import app.catalog.CategoryListMapper;
import app.catalog.CatalogItemEntityMapper;

import catalog.cache.CatalogCacheProvider;

import javax.inject.Provider;

import ru.obterel.android.data.cache.AppCache;

import dagger.internal.Factory;

public final class BasketFactory implements Factory<CatalogRepositoryImpl> {
  /**
   * Names are misleading: cartProvider yields the CatalogCacheProvider, itemProvider the item
   * mapper, and priceProvider and discountProvider the two category mappers.
   */
  private final Provider<CatalogCacheProvider> cartProvider;

  private final Provider<CatalogItemEntityMapper> itemProvider;

  private final Provider<CategoryEntityMapper> priceProvider;

  private final Provider<CategoryListMapper> discountProvider;

  /**
   * Fully qualified because this type comes from app.network.repository, not this package.
   */
  private final Provider<app.network.repository.PriceRepository> taxProvider;

  private final Provider<AppCache> cacheProvider;

  public BasketFactory(
      Provider<CatalogCacheProvider> cartProvider,
      Provider<CatalogItemEntityMapper> itemProvider,
      Provider<CategoryEntityMapper> priceProvider,
      Provider<CategoryListMapper> discountProvider,
      Provider<app.network.repository.PriceRepository> taxProvider,
      Provider<AppCache> cacheProvider) {
    this.cartProvider = cartProvider;
    this.itemProvider = itemProvider;
    this.priceProvider = priceProvider;
    this.discountProvider = discountProvider;
    this.taxProvider = taxProvider;
    this.cacheProvider = cacheProvider;
  }

  public static BasketFactory create(
      Provider<CatalogCacheProvider> cartProvider,
      Provider<CatalogItemEntityMapper> itemProvider,
      Provider<CategoryEntityMapper> priceProvider,
      Provider<CategoryListMapper> discountProvider,
      Provider<app.network.repository.PriceRepository> taxProvider,
      Provider<AppCache> cacheProvider) {
    return new BasketFactory(
        cartProvider, itemProvider, priceProvider, discountProvider, taxProvider, cacheProvider);
  }

  /**
   * Lets callers holding resolved instances build the repository without providers.
   */
  public static CatalogRepositoryImpl newInstance(
      CatalogCacheProvider cartProvider, CatalogItemEntityMapper itemProvider,
      CategoryEntityMapper priceProvider, CategoryListMapper discountProvider,
      app.network.repository.PriceRepository taxProvider, AppCache cacheProvider) {
    return new CatalogRepositoryImpl(
        cartProvider, itemProvider, priceProvider, discountProvider, taxProvider, cacheProvider);
  }

  @Override
  public CatalogRepositoryImpl get() {
    return newInstance(cartProvider.get(), itemProvider.get(), priceProvider.get(), discountProvider.get(), taxProvider.get(), cacheProvider.get());
  }
}
