package app.repository;

import I8.OrderMapper;

import S8.SyncProvider;

import k5.a_2;

import v4.b_2;

public final class ShopFactory implements b_2<OrderRepository> {
  private final a_2<SyncProvider> shopProvider;

  private final a_2<OrderMapper> sessionProvider;

  private final a_2<Ab.OrderRemoteDataSource> configProvider;

  public ShopFactory(
      a_2<SyncProvider> shopProvider,
      a_2<OrderMapper> sessionProvider,
      a_2<Ab.OrderRemoteDataSource> configProvider) {
    this.shopProvider = shopProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static ShopFactory create(
      a_2<SyncProvider> shopProvider,
      a_2<OrderMapper> sessionProvider,
      a_2<Ab.OrderRemoteDataSource> configProvider) {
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
