/*
 * Supplies a new UserRepositoryImpl over the ApiService read from its provider on every get().
 */
package app.network.repository;

import app.network.service.ApiService;

/**
 * Each get() call builds a new UserRepositoryImpl, and this factory keeps no instance between
 * calls.
 */
public final class UserRepositoryProvider implements dagger.internal.Factory<UserRepositoryImpl> {
  /**
   * This is queried only in get(), so the service is fetched per built repository rather than once
   * at construction.
   */
  private final javax.inject.Provider<ApiService> serviceProvider;

  public UserRepositoryProvider(javax.inject.Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static UserRepositoryProvider create(javax.inject.Provider<ApiService> serviceProvider) {
    return new UserRepositoryProvider(serviceProvider);
  }

  /**
   * Builds the repository directly from a given service, without the provider.
   */
  public static UserRepositoryImpl newInstance(ApiService service) {
    return new UserRepositoryImpl(service);
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }
}
