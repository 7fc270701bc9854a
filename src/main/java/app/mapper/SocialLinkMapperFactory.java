/*
 * Hands out SocialLinkMapper objects. getInstance always yields the same factory, created when
 * SingletonHolder first loads, and each get() delegates to newInstance for a fresh mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class SocialLinkMapperFactory implements Factory<SocialLinkMapper> {
  @Override
  public SocialLinkMapper get() {
    return newInstance();
  }

  public static SocialLinkMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static SocialLinkMapper newInstance() {
    return new SocialLinkMapper();
  }

  private static final class SingletonHolder {
    private static final SocialLinkMapperFactory INSTANCE = new SocialLinkMapperFactory();
  }
}
