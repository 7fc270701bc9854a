/*
 * Supplies a new GeoRepository over the ApiService read from its provider on every get().
 */
package app.network.repository;

import app.network.service.ApiService;

public final class GeoRepositoryProvider implements dagger.internal.Factory<GeoRepository> {
  private final javax.inject.Provider<ApiService> serviceProvider;

  public GeoRepositoryProvider(javax.inject.Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static GeoRepositoryProvider create(javax.inject.Provider<ApiService> serviceProvider) {
    return new GeoRepositoryProvider(serviceProvider);
  }

  /**
   * Builds a GeoRepository directly from a service. get() uses it, so the two paths cannot differ.
   */
  public static GeoRepository newInstance(ApiService service) {
    return new GeoRepository(service);
  }

  /**
   * No instance is kept between calls, and each GeoRepository gets whatever ApiService the
   * provider returns at that moment.
   */
  @Override
  public GeoRepository get() {
    return newInstance(serviceProvider.get());
  }
}
