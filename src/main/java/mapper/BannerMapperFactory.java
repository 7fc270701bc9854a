/*
 * Supplies BannerMapper instances through the Factory interface, with no dependencies to inject.
 */
package mapper;

import dagger.internal.Factory;

public final class BannerMapperFactory implements Factory<BannerMapper> {
  private static final class InstanceHolder {
    /**
     * The holder class defers creating the single factory until getInstance is first called.
     */
    private static final BannerMapperFactory INSTANCE = new BannerMapperFactory();
  }

  public static BannerMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static BannerMapper create() {
    return new BannerMapper();
  }

  @Override
  public BannerMapper get() {
    return create();
  }
}
