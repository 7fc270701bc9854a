/*
 * Supplies a new SocketIoClient over the Gson read from its provider on every get().
 */
package app.socket;

import com.google.gson.Gson;

public final class SocketIoClientProvider implements dagger.internal.Factory<SocketIoClient> {
  private final javax.inject.Provider<Gson> gsonProvider;

  public SocketIoClientProvider(javax.inject.Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static SocketIoClientProvider create(javax.inject.Provider<Gson> gsonProvider) {
    return new SocketIoClientProvider(gsonProvider);
  }

  public static SocketIoClient newInstance(Gson gson) {
    return new SocketIoClient(gson);
  }

  @Override
  public SocketIoClient get() {
    return newInstance(gsonProvider.get());
  }
}
