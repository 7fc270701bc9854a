/*
 * Supplies TagMapper objects. One shared factory is held by SingletonHolder and built lazily,
 * while get() and newInstance() return a new mapper on every call.
 */
package app.mapper;

import dagger.internal.Factory;

public final class TagMapperFactory implements Factory<TagMapper> {
  @Override
  public TagMapper get() {
    return newInstance();
  }

  public static TagMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static TagMapper newInstance() {
    return new TagMapper();
  }

  private static final class SingletonHolder {
    private static final TagMapperFactory INSTANCE = new TagMapperFactory();
  }
}
