/*
 * Hands out ProductMapper objects via Factory; the mapper needs no constructor arguments.
 */
package mapper;

import dagger.internal.Factory;

public final class ProductMapperFactory implements Factory<ProductMapper> {
  private static final class InstanceHolder {
    private static final ProductMapperFactory INSTANCE = new ProductMapperFactory();
  }

  public static ProductMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductMapper create() {
    return new ProductMapper();
  }

  @Override
  public ProductMapper get() {
    // Returns a fresh mapper on each call, so nothing is cached or shared between callers.
    return create();
  }
}
