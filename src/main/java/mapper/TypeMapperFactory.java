/*
 * Builds each TypeMapper around an AppCache pulled from the injected Provider, so this factory
 * holds state and is created per provider instead of as a singleton.
 */
package mapper;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.obterel.android.data.cache.AppCache;

public final class TypeMapperFactory implements Factory<TypeMapper> {
  private final Provider<AppCache> appCacheProvider;

  public TypeMapperFactory(Provider<AppCache> appCacheProvider) {
    this.appCacheProvider = appCacheProvider;
  }

  public static TypeMapperFactory create(Provider<AppCache> appCacheProvider) {
    return new TypeMapperFactory(appCacheProvider);
  }

  public static TypeMapper provide(AppCache appCache) {
    return new TypeMapper(appCache);
  }

  @Override
  public TypeMapper get() {
    // Asks the provider anew on every call.
    return provide(appCacheProvider.get());
  }
}
