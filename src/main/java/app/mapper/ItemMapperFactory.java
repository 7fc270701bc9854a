/*
 * Supplies ItemMapper objects. The factory is a single instance held by SingletonHolder and
 * created on first access, but each get() or newInstance() returns a separate mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class ItemMapperFactory implements Factory<ItemMapper> {
  @Override
  public ItemMapper get() {
    return newInstance();
  }

  public static ItemMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ItemMapper newInstance() {
    return new ItemMapper();
  }

  private static final class SingletonHolder {
    private static final ItemMapperFactory INSTANCE = new ItemMapperFactory();
  }
}
