package app.repository;

import app.mapper.OrderMapper;

import app.sync.SyncProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShopFactory implements Factory<OrderRepository> {
  private final Provider<SyncProvider> shopProvider;

  private final Provider<OrderMapper> sessionProvider;

  private final Provider<Ab.OrderRemoteDataSource> configProvider;

  public ShopFactory(
      Provider<SyncProvider> shopProvider,
      Provider<OrderMapper> sessionProvider,
      Provider<Ab.OrderRemoteDataSource> configProvider) {
    this.shopProvider = shopProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static ShopFactory create(
      Provider<SyncProvider> shopProvider,
      Provider<OrderMapper> sessionProvider,
      Provider<Ab.OrderRemoteDataSource> configProvider) {
    return new ShopFactory(shopProvider, sessionProvider, configProvider);
  }

  public static OrderRepository newInstance(
      SyncProvider shopProvider, OrderMapper sessionProvider,
      Ab.OrderRemoteDataSource configProvider) {
    return new OrderRepository(shopProvider, sessionProvider, configProvider);
  }

  @Override
  public OrderRepository get() {
    return newInstance(shopProvider.get(), sessionProvider.get(), configProvider.get());
  }
}
