package app.repository;

import Ab.ItemRemoteDataSource;

import app.location.LocationFetcher;

import app.mapper.AddressMapper;
import I8.MapLayoutBinding;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PriceFactory implements Factory<PriceRepository> {
  private final Provider<ItemRemoteDataSource> sourceProvider;

  private final Provider<LocationFetcher> rateProvider;

  private final Provider<AddressMapper> scheduleProvider;

  private final Provider<MapLayoutBinding> tariffProvider;

  public PriceFactory(
      Provider<ItemRemoteDataSource> sourceProvider,
      Provider<LocationFetcher> rateProvider,
      Provider<AddressMapper> scheduleProvider,
      Provider<MapLayoutBinding> tariffProvider) {
    this.sourceProvider = sourceProvider;
    this.rateProvider = rateProvider;
    this.scheduleProvider = scheduleProvider;
    this.tariffProvider = tariffProvider;
  }

  public static PriceFactory create(
      Provider<ItemRemoteDataSource> sourceProvider,
      Provider<LocationFetcher> rateProvider,
      Provider<AddressMapper> scheduleProvider,
      Provider<MapLayoutBinding> tariffProvider) {
    return new PriceFactory(sourceProvider, rateProvider, scheduleProvider, tariffProvider);
  }

  public static PriceRepository newInstance(
      ItemRemoteDataSource sourceProvider, LocationFetcher rateProvider,
      AddressMapper scheduleProvider, MapLayoutBinding tariffProvider) {
    return new PriceRepository(sourceProvider, rateProvider, scheduleProvider, tariffProvider);
  }

  @Override
  public PriceRepository get() {
    return newInstance(sourceProvider.get(), rateProvider.get(), scheduleProvider.get(), tariffProvider.get());
  }
}
