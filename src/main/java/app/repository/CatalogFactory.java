/*
 * Dagger factory for CityRepositoryImpl, built from a CityRepositoryProvider, the network
 * GeoRepository, a RestaurantDataMapper and AppCache. get() resolves the four providers only when
 * called and forwards them through newInstance in constructor order; each call creates a new
 * instance.
 */
package app.repository;

import app.network.repository.GeoRepository;

import app.mapper.RestaurantDataMapper;

import data.repository.CityRepositoryProvider;

import javax.inject.Provider;

import ru.obterel.android.data.cache.AppCache;

import dagger.internal.Factory;

public final class CatalogFactory implements Factory<CityRepositoryImpl> {
  /**
   * catalogProvider supplies the CityRepositoryProvider, itemProvider the GeoRepository and
   * priceProvider the RestaurantDataMapper; the names don't follow the types.
   */
  private final Provider<CityRepositoryProvider> catalogProvider;

  private final Provider<GeoRepository> itemProvider;

  private final Provider<RestaurantDataMapper> priceProvider;

  private final Provider<AppCache> cacheProvider;

  public CatalogFactory(
      Provider<CityRepositoryProvider> catalogProvider,
      Provider<GeoRepository> itemProvider,
      Provider<RestaurantDataMapper> priceProvider,
      Provider<AppCache> cacheProvider) {
    this.catalogProvider = catalogProvider;
    this.itemProvider = itemProvider;
    this.priceProvider = priceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static CatalogFactory create(
      Provider<CityRepositoryProvider> catalogProvider,
      Provider<GeoRepository> itemProvider,
      Provider<RestaurantDataMapper> priceProvider,
      Provider<AppCache> cacheProvider) {
    return new CatalogFactory(catalogProvider, itemProvider, priceProvider, cacheProvider);
  }

  public static CityRepositoryImpl newInstance(
      CityRepositoryProvider catalogProvider, GeoRepository itemProvider,
      RestaurantDataMapper priceProvider, AppCache cacheProvider) {
    return new CityRepositoryImpl(catalogProvider, itemProvider, priceProvider, cacheProvider);
  }

  /**
   * Called each time the binding is requested; nothing is cached here, so every call builds a new
   * repository.
   */
  @Override
  public CityRepositoryImpl get() {
    return newInstance(catalogProvider.get(), itemProvider.get(), priceProvider.get(), cacheProvider.get());
  }
}
