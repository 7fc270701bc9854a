/*
 * Creates CityMapper instances for injection through a single shared, dependency-free factory.
 */
package mapper;

import dagger.internal.Factory;

public final class CityMapperFactory implements Factory<CityMapper> {
  private static final class InstanceHolder {
    /**
     * Initialized on first access to InstanceHolder, which the JVM makes lazy and thread-safe.
     */
    private static final CityMapperFactory INSTANCE = new CityMapperFactory();
  }

  public static CityMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CityMapper create() {
    return new CityMapper();
  }

  @Override
  public CityMapper get() {
    return create();
  }
}
