package app.repository;

import K8.CategoryEntityMapper;
import K8.CategoryListMapper;
import K8.CatalogItemEntityMapper;

import Q8.CatalogCacheProvider;

import k5.a_2;

import ru.obterel.android.data.cache.AppCache;

import v4.b_2;

public final class BasketFactory implements b_2<CatalogRepositoryImpl> {
  private final a_2<CatalogCacheProvider> cartProvider;

  private final a_2<CatalogItemEntityMapper> itemProvider;

  private final a_2<CategoryEntityMapper> priceProvider;

  private final a_2<CategoryListMapper> discountProvider;

  private final a_2<Ab.CatalogRemoteDataSource> taxProvider;

  private final a_2<AppCache> cacheProvider;

  public BasketFactory(
      a_2<CatalogCacheProvider> cartProvider,
      a_2<CatalogItemEntityMapper> itemProvider,
      a_2<CategoryEntityMapper> priceProvider,
      a_2<CategoryListMapper> discountProvider,
      a_2<Ab.CatalogRemoteDataSource> taxProvider,
      a_2<AppCache> cacheProvider) {
    this.cartProvider = cartProvider;
    this.itemProvider = itemProvider;
    this.priceProvider = priceProvider;
    this.discountProvider = discountProvider;
    this.taxProvider = taxProvider;
    this.cacheProvider = cacheProvider;
  }

  public static BasketFactory create(
      a_2<CatalogCacheProvider> cartProvider,
      a_2<CatalogItemEntityMapper> itemProvider,
      a_2<CategoryEntityMapper> priceProvider,
      a_2<CategoryListMapper> discountProvider,
      a_2<Ab.CatalogRemoteDataSource> taxProvider,
      a_2<AppCache> cacheProvider) {
    return new BasketFactory(
        cartProvider, itemProvider, priceProvider, discountProvider, taxProvider, cacheProvider);
  }

  public static CatalogRepositoryImpl newInstance(
      CatalogCacheProvider cartProvider, CatalogItemEntityMapper itemProvider,
      CategoryEntityMapper priceProvider, CategoryListMapper discountProvider,
      Ab.CatalogRemoteDataSource taxProvider, AppCache cacheProvider) {
    return new CatalogRepositoryImpl(
        cartProvider, itemProvider, priceProvider, discountProvider, taxProvider, cacheProvider);
  }

  @Override
  public CatalogRepositoryImpl get() {
    return newInstance(cartProvider.get(), itemProvider.get(), priceProvider.get(), discountProvider.get(), taxProvider.get(), cacheProvider.get());
  }
}
