/*
 * Dagger factory for AppSettingsRepository, built from the network InformationRepository, a
 * BonusMapper and AppCache. create stores the providers, get() resolves all three when called, and
 * newInstance constructs a new repository from them in constructor order.
 */
package app.repository;

import app.network.repository.InformationRepository;

import app.mapper.BonusMapper;

import javax.inject.Provider;

import ru.obterel.android.data.cache.AppCache;

import dagger.internal.Factory;

public final class OrderFactory implements Factory<AppSettingsRepository> {
  /**
   * orderProvider yields the InformationRepository and lineProvider the BonusMapper; go by the
   * types, not the names.
   */
  private final Provider<InformationRepository> orderProvider;

  private final Provider<BonusMapper> lineProvider;

  private final Provider<AppCache> cacheProvider;

  public OrderFactory(
      Provider<InformationRepository> orderProvider,
      Provider<BonusMapper> lineProvider,
      Provider<AppCache> cacheProvider) {
    this.orderProvider = orderProvider;
    this.lineProvider = lineProvider;
    this.cacheProvider = cacheProvider;
  }

  public static OrderFactory create(
      Provider<InformationRepository> orderProvider,
      Provider<BonusMapper> lineProvider,
      Provider<AppCache> cacheProvider) {
    return new OrderFactory(orderProvider, lineProvider, cacheProvider);
  }

  public static AppSettingsRepository newInstance(
      InformationRepository orderProvider, BonusMapper lineProvider,
      AppCache cacheProvider) {
    return new AppSettingsRepository(orderProvider, lineProvider, cacheProvider);
  }

  @Override
  public AppSettingsRepository get() {
    // No instance is cached here, so each call constructs a new repository.
    return newInstance(orderProvider.get(), lineProvider.get(), cacheProvider.get());
  }
}
