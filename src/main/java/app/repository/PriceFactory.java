package app.repository;

import Ab.ItemRemoteDataSource;

import C8.LocationFetcher;

import I8.AddressMapper;
import I8.MapLayoutBinding;

import k5.a_2;

import v4.b_2;

public final class PriceFactory implements b_2<PriceRepository> {
  private final a_2<ItemRemoteDataSource> sourceProvider;

  private final a_2<LocationFetcher> rateProvider;

  private final a_2<AddressMapper> scheduleProvider;

  private final a_2<MapLayoutBinding> tariffProvider;

  public PriceFactory(
      a_2<ItemRemoteDataSource> sourceProvider,
      a_2<LocationFetcher> rateProvider,
      a_2<AddressMapper> scheduleProvider,
      a_2<MapLayoutBinding> tariffProvider) {
    this.sourceProvider = sourceProvider;
    this.rateProvider = rateProvider;
    this.scheduleProvider = scheduleProvider;
    this.tariffProvider = tariffProvider;
  }

  public static PriceFactory create(
      a_2<ItemRemoteDataSource> sourceProvider,
      a_2<LocationFetcher> rateProvider,
      a_2<AddressMapper> scheduleProvider,
      a_2<MapLayoutBinding> tariffProvider) {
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
