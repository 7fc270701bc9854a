/*
 * Creates ShippingMapper objects on demand. getInstance shares one factory, built lazily through
 * the SingletonHolder class, and get() delegates to newInstance, which always constructs a fresh
 * mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class ShippingMapperFactory implements Factory<ShippingMapper> {
  @Override
  public ShippingMapper get() {
    return newInstance();
  }

  public static ShippingMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ShippingMapper newInstance() {
    return new ShippingMapper();
  }

  private static final class SingletonHolder {
    private static final ShippingMapperFactory INSTANCE = new ShippingMapperFactory();
  }
}
