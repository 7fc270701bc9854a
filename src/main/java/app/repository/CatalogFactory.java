package app.repository;

import Ab.ItemRemoteDataSource;

import I8.PriceMapper;

import R8.CityRepositoryProvider;

import k5.a_2;

import ru.obterel.android.data.cache.AppCache;

import v4.b_2;

public final class CatalogFactory implements b_2<CityRepository> {
  private final a_2<CityRepositoryProvider> catalogProvider;

  private final a_2<ItemRemoteDataSource> itemProvider;

  private final a_2<PriceMapper> priceProvider;

  private final a_2<AppCache> cacheProvider;

  public CatalogFactory(
      a_2<CityRepositoryProvider> catalogProvider,
      a_2<ItemRemoteDataSource> itemProvider,
      a_2<PriceMapper> priceProvider,
      a_2<AppCache> cacheProvider) {
    this.catalogProvider = catalogProvider;
    this.itemProvider = itemProvider;
    this.priceProvider = priceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static CatalogFactory create(
      a_2<CityRepositoryProvider> catalogProvider,
      a_2<ItemRemoteDataSource> itemProvider,
      a_2<PriceMapper> priceProvider,
      a_2<AppCache> cacheProvider) {
    return new CatalogFactory(catalogProvider, itemProvider, priceProvider, cacheProvider);
  }

  public static CityRepository newInstance(
      CityRepositoryProvider catalogProvider, ItemRemoteDataSource itemProvider,
      PriceMapper priceProvider, AppCache cacheProvider) {
    return new CityRepository(catalogProvider, itemProvider, priceProvider, cacheProvider);
  }

  @Override
  public CityRepository get() {
    return newInstance(catalogProvider.get(), itemProvider.get(), priceProvider.get(), cacheProvider.get());
  }
}
