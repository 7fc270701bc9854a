/*
 * Supplies a new ChatRepositoryImpl over the ApiService read from its provider on every get().
 */
package app.network.repository;

import app.network.service.ApiService;

public final class ChatRepositoryProvider implements dagger.internal.Factory<ChatRepositoryImpl> {
  /**
   * Holding the provider rather than the service defers the ApiService lookup to get(), so
   * constructing this factory does not resolve an ApiService.
   */
  private final javax.inject.Provider<ApiService> serviceProvider;

  public ChatRepositoryProvider(javax.inject.Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ChatRepositoryProvider create(javax.inject.Provider<ApiService> serviceProvider) {
    return new ChatRepositoryProvider(serviceProvider);
  }

  public static ChatRepositoryImpl newInstance(ApiService service) {
    return new ChatRepositoryImpl(service);
  }

  /**
   * Returns a fresh ChatRepositoryImpl on every call, so any sharing must come from the graph that
   * holds this factory.
   */
  @Override
  public ChatRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }
}
