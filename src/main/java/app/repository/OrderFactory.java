package app.repository;

import Ab.InformationRemoteDataSource;

import I8.BonusMapper;

import k5.a_2;

import ru.obterel.android.data.cache.AppCache;

import v4.b_2;

public final class OrderFactory implements b_2<AppSettingsRepository> {
  private final a_2<InformationRemoteDataSource> orderProvider;

  private final a_2<BonusMapper> lineProvider;

  private final a_2<AppCache> cacheProvider;

  public OrderFactory(
      a_2<InformationRemoteDataSource> orderProvider,
      a_2<BonusMapper> lineProvider,
      a_2<AppCache> cacheProvider) {
    this.orderProvider = orderProvider;
    this.lineProvider = lineProvider;
    this.cacheProvider = cacheProvider;
  }

  public static OrderFactory create(
      a_2<InformationRemoteDataSource> orderProvider,
      a_2<BonusMapper> lineProvider,
      a_2<AppCache> cacheProvider) {
    return new OrderFactory(orderProvider, lineProvider, cacheProvider);
  }

  public static AppSettingsRepository newInstance(
      InformationRemoteDataSource orderProvider, BonusMapper lineProvider,
      AppCache cacheProvider) {
    return new AppSettingsRepository(orderProvider, lineProvider, cacheProvider);
  }

  @Override
  public AppSettingsRepository get() {
    return newInstance(orderProvider.get(), lineProvider.get(), cacheProvider.get());
  }
}
