/*
 * Supplies BonusMapper objects. getInstance returns a single shared factory created on first use
 * through SingletonHolder, and every get() or newInstance() call builds a new mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class BonusMapperFactory implements Factory<BonusMapper> {
  @Override
  public BonusMapper get() {
    return newInstance();
  }

  public static BonusMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static BonusMapper newInstance() {
    return new BonusMapper();
  }

  private static final class SingletonHolder {
    private static final BonusMapperFactory INSTANCE = new BonusMapperFactory();
  }
}
