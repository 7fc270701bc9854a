package app.repository;

import Ab.ItemRemoteDataSource;

import I8.PriceMapper;

import data.repository.CityRepositoryProvider;

import javax.inject.Provider;

import ru.obterel.android.data.cache.AppCache;

import dagger.internal.Factory;

public final class CatalogFactory implements Factory<CityRepository> {
  private final Provider<CityRepositoryProvider> catalogProvider;

  private final Provider<ItemRemoteDataSource> itemProvider;

  private final Provider<PriceMapper> priceProvider;

  private final Provider<AppCache> cacheProvider;

  public CatalogFactory(
      Provider<CityRepositoryProvider> catalogProvider,
      Provider<ItemRemoteDataSource> itemProvider,
      Provider<PriceMapper> priceProvider,
      Provider<AppCache> cacheProvider) {
    this.catalogProvider = catalogProvider;
    this.itemProvider = itemProvider;
    this.priceProvider = priceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static CatalogFactory create(
      Provider<CityRepositoryProvider> catalogProvider,
      Provider<ItemRemoteDataSource> itemProvider,
      Provider<PriceMapper> priceProvider,
      Provider<AppCache> cacheProvider) {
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
