/*
 * Supplies a new CartRepositoryImpl over the ApiService read from its provider on every get().
 */
package app.network.repository;

import app.network.service.ApiService;

public final class CartRepositoryProvider implements dagger.internal.Factory<CartRepositoryImpl> {
  private final javax.inject.Provider<ApiService> serviceProvider;

  public CartRepositoryProvider(javax.inject.Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static CartRepositoryProvider create(javax.inject.Provider<ApiService> serviceProvider) {
    return new CartRepositoryProvider(serviceProvider);
  }

  /**
   * This static path takes a ready ApiService. get() delegates here, so both paths build the
   * repository the same way.
   */
  public static CartRepositoryImpl newInstance(ApiService service) {
    return new CartRepositoryImpl(service);
  }

  /**
   * Nothing is cached: two get() calls return two CartRepositoryImpl instances, even if the
   * provider hands back one ApiService.
   */
  @Override
  public CartRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }
}
