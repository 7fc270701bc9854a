/*
 * Hands out UserYearReviewMapper objects. getInstance always yields the same factory, created when
 * SingletonHolder first loads, and each get() delegates to newInstance for a fresh mapper.
 */
package app.user.mapper;

import dagger.internal.Factory;

public final class UserYearReviewMapperFactory implements Factory<UserYearReviewMapper> {
  @Override
  public UserYearReviewMapper get() {
    return newInstance();
  }

  public static UserYearReviewMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static UserYearReviewMapper newInstance() {
    return new UserYearReviewMapper();
  }

  private static final class SingletonHolder {
    private static final UserYearReviewMapperFactory INSTANCE = new UserYearReviewMapperFactory();
  }
}
