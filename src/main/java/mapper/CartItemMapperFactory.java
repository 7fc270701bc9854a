/*
 * Provides CartItemMapper objects via Factory from a single factory instance needing no
 * dependencies.
 */
package mapper;

import dagger.internal.Factory;

public final class CartItemMapperFactory implements Factory<CartItemMapper> {
  private static final class InstanceHolder {
    private static final CartItemMapperFactory INSTANCE = new CartItemMapperFactory();
  }

  public static CartItemMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CartItemMapper create() {
    return new CartItemMapper();
  }

  @Override
  public CartItemMapper get() {
    // Each call yields a separate mapper instance.
    return create();
  }
}
