/*
 * Dagger factory for this package's OrderRepository, built from a SyncProvider, an OrderMapper and
 * the network OrderRepositoryImpl. get() resolves the three providers at call time, and
 * newInstance passes them to the constructor in order, creating a new repository on each call;
 * SessionFactory consumes this type.
 */
package app.repository;

import app.mapper.OrderMapper;

import app.sync.SyncProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShopFactory implements Factory<OrderRepository> {
  /**
   * shopProvider holds the SyncProvider, sessionProvider the OrderMapper and configProvider the
   * network OrderRepositoryImpl.
   */
  private final Provider<SyncProvider> shopProvider;

  private final Provider<OrderMapper> sessionProvider;

  private final Provider<app.network.repository.OrderRepositoryImpl> configProvider;

  public ShopFactory(
      Provider<SyncProvider> shopProvider,
      Provider<OrderMapper> sessionProvider,
      Provider<app.network.repository.OrderRepositoryImpl> configProvider) {
    this.shopProvider = shopProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static ShopFactory create(
      Provider<SyncProvider> shopProvider,
      Provider<OrderMapper> sessionProvider,
      Provider<app.network.repository.OrderRepositoryImpl> configProvider) {
    return new ShopFactory(shopProvider, sessionProvider, configProvider);
  }

  public static OrderRepository newInstance(
      SyncProvider shopProvider, OrderMapper sessionProvider,
      app.network.repository.OrderRepositoryImpl configProvider) {
    return new OrderRepository(shopProvider, sessionProvider, configProvider);
  }

  @Override
  public OrderRepository get() {
    return newInstance(shopProvider.get(), sessionProvider.get(), configProvider.get());
  }
}
