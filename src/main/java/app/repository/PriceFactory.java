/*
 * Dagger factory for GeoRepositoryImpl, assembling it from the network GeoRepository, a
 * LocationFetcher, an AddressMapper and a RouteMapper. Unlike the sibling factories it takes no
 * AppCache. Providers are resolved only inside get(), which passes the values through newInstance
 * to the constructor in the same order and builds a new instance on each call.
 */
package app.repository;

import app.network.repository.GeoRepository;

import app.location.LocationFetcher;

import app.mapper.AddressMapper;
import app.mapper.RouteMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PriceFactory implements Factory<GeoRepositoryImpl> {
  /**
   * sourceProvider feeds the network GeoRepository that GeoRepositoryImpl is built on;
   * rateProvider, scheduleProvider and tariffProvider supply the fetcher and the two mappers.
   */
  private final Provider<GeoRepository> sourceProvider;

  private final Provider<LocationFetcher> rateProvider;

  private final Provider<AddressMapper> scheduleProvider;

  private final Provider<RouteMapper> tariffProvider;

  public PriceFactory(
      Provider<GeoRepository> sourceProvider,
      Provider<LocationFetcher> rateProvider,
      Provider<AddressMapper> scheduleProvider,
      Provider<RouteMapper> tariffProvider) {
    this.sourceProvider = sourceProvider;
    this.rateProvider = rateProvider;
    this.scheduleProvider = scheduleProvider;
    this.tariffProvider = tariffProvider;
  }

  public static PriceFactory create(
      Provider<GeoRepository> sourceProvider,
      Provider<LocationFetcher> rateProvider,
      Provider<AddressMapper> scheduleProvider,
      Provider<RouteMapper> tariffProvider) {
    return new PriceFactory(sourceProvider, rateProvider, scheduleProvider, tariffProvider);
  }

  public static GeoRepositoryImpl newInstance(
      GeoRepository sourceProvider, LocationFetcher rateProvider,
      AddressMapper scheduleProvider, RouteMapper tariffProvider) {
    return new GeoRepositoryImpl(sourceProvider, rateProvider, scheduleProvider, tariffProvider);
  }

  @Override
  public GeoRepositoryImpl get() {
    return newInstance(sourceProvider.get(), rateProvider.get(), scheduleProvider.get(), tariffProvider.get());
  }
}
