/*
 * Supplies a new InformationRepository over the ApiService and the TimeService read from their
 * providers on every get().
 */
package app.network.repository;

import app.network.service.ApiService;
import app.time.TimeService;

/**
 * This one needs two inputs rather than one, and each is looked up through its own provider.
 */
public final class InformationRepositoryProvider implements dagger.internal.Factory<InformationRepository> {
  private final javax.inject.Provider<ApiService> serviceProvider;

  private final javax.inject.Provider<TimeService> timeServiceProvider;

  public InformationRepositoryProvider(javax.inject.Provider<ApiService> serviceProvider,
      javax.inject.Provider<TimeService> timeServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  public static InformationRepositoryProvider create(javax.inject.Provider<ApiService> serviceProvider,
      javax.inject.Provider<TimeService> timeServiceProvider) {
    return new InformationRepositoryProvider(serviceProvider, timeServiceProvider);
  }

  /**
   * Arguments come service first, then time service, matching InformationRepository's constructor.
   * create and the constructor take the providers in that same order.
   */
  public static InformationRepository newInstance(ApiService service, TimeService timeService) {
    return new InformationRepository(service, timeService);
  }

  @Override
  public InformationRepository get() {
    // Both providers are read on each call, service before time service, and a new repository is
    // returned every time.
    return newInstance(serviceProvider.get(), timeServiceProvider.get());
  }
}
