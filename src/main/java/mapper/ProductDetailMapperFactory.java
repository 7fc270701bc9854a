/*
 * Builds ProductDetailMapper instances for the Factory interface; construction takes no inputs, so
 * the factory keeps no state.
 */
package mapper;

import dagger.internal.Factory;

public final class ProductDetailMapperFactory implements Factory<ProductDetailMapper> {
  private static final class InstanceHolder {
    /**
     * Created once, when getInstance first touches this holder.
     */
    private static final ProductDetailMapperFactory INSTANCE = new ProductDetailMapperFactory();
  }

  public static ProductDetailMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductDetailMapper create() {
    return new ProductDetailMapper();
  }

  @Override
  public ProductDetailMapper get() {
    return create();
  }
}
