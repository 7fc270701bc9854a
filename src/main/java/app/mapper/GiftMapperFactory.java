/*
 * Hands out GiftMapper objects. getInstance always returns the one factory made when
 * SingletonHolder first loads, while get() and newInstance() make a fresh mapper on each call.
 */
package app.mapper;

import dagger.internal.Factory;

public final class GiftMapperFactory implements Factory<GiftMapper> {
  @Override
  public GiftMapper get() {
    return newInstance();
  }

  public static GiftMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static GiftMapper newInstance() {
    return new GiftMapper();
  }

  private static final class SingletonHolder {
    private static final GiftMapperFactory INSTANCE = new GiftMapperFactory();
  }
}
