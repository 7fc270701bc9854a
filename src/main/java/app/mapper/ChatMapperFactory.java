/*
 * Creates ChatMapper objects. getInstance returns the single factory from SingletonHolder,
 * initialised on first use, and get() delegates to newInstance, which always builds a new mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class ChatMapperFactory implements Factory<ChatMapper> {
  @Override
  public ChatMapper get() {
    return newInstance();
  }

  public static ChatMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ChatMapper newInstance() {
    return new ChatMapper();
  }

  private static final class SingletonHolder {
    private static final ChatMapperFactory INSTANCE = new ChatMapperFactory();
  }
}
