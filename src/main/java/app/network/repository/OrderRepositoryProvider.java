/*
 * Supplies a new OrderRepositoryImpl over the ApiService read from its provider on every get().
 */
package app.network.repository;

import app.network.service.ApiService;

/**
 * Each get() call builds a fresh OrderRepositoryImpl, and nothing here keeps the result.
 */
public final class OrderRepositoryProvider implements dagger.internal.Factory<OrderRepositoryImpl> {
  /**
   * This is only read inside get(), so the ApiService is resolved each time a repository is built,
   * not when the factory is made.
   */
  private final javax.inject.Provider<ApiService> serviceProvider;

  public OrderRepositoryProvider(javax.inject.Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static OrderRepositoryProvider create(javax.inject.Provider<ApiService> serviceProvider) {
    return new OrderRepositoryProvider(serviceProvider);
  }

  /**
   * Builds the repository from a service the caller already holds, without going through the
   * provider.
   */
  public static OrderRepositoryImpl newInstance(ApiService service) {
    return new OrderRepositoryImpl(service);
  }

  @Override
  public OrderRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }
}
