/*
 * Supplies a TokenAuthenticator built on the TimeService read from its provider on every get().
 */
package app.network.core;

import app.time.TimeService;

public final class TokenAuthenticatorFactory implements dagger.internal.Factory<TokenAuthenticator> {
  private final javax.inject.Provider<TimeService> timeServiceProvider;

  public TokenAuthenticatorFactory(javax.inject.Provider<TimeService> timeServiceProvider) {
    this.timeServiceProvider = timeServiceProvider;
  }

  public static TokenAuthenticatorFactory create(javax.inject.Provider<TimeService> timeServiceProvider) {
    return new TokenAuthenticatorFactory(timeServiceProvider);
  }

  public static TokenAuthenticator provideTokenAuthenticator(TimeService timeService) {
    return new TokenAuthenticator(timeService);
  }

  /**
   * Each call builds a new TokenAuthenticator whose tokenSource yields null. It adds no
   * Authorization header until a token source is set on that very instance, and one set on an
   * earlier instance does not carry over.
   */
  @Override
  public TokenAuthenticator get() {
    return provideTokenAuthenticator(timeServiceProvider.get());
  }
}
