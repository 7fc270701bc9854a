/*
 * Supplies a new PriceRepository (the catalog's remote source) over the ApiService read from its
 * provider on every get().
 */
package app.network.repository;

import app.network.service.ApiService;

public final class PriceRepositoryProvider implements dagger.internal.Factory<PriceRepository> {
  private final javax.inject.Provider<ApiService> serviceProvider;

  public PriceRepositoryProvider(javax.inject.Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static PriceRepositoryProvider create(javax.inject.Provider<ApiService> serviceProvider) {
    return new PriceRepositoryProvider(serviceProvider);
  }

  public static PriceRepository newInstance(ApiService service) {
    return new PriceRepository(service);
  }

  @Override
  public PriceRepository get() {
    return newInstance(serviceProvider.get());
  }
}
