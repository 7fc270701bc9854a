/*
 * Supplies CoordinatesMapper objects, which DepartmentInfoMapperFactory and PresenterFactory
 * consume through providers. getInstance returns a single lazily created factory, and get() or
 * newInstance() return new mappers.
 */
package app.mapper;

import dagger.internal.Factory;

public final class CoordinatesMapperFactory implements Factory<CoordinatesMapper> {
  @Override
  public CoordinatesMapper get() {
    return newInstance();
  }

  public static CoordinatesMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static CoordinatesMapper newInstance() {
    return new CoordinatesMapper();
  }

  private static final class SingletonHolder {
    private static final CoordinatesMapperFactory INSTANCE = new CoordinatesMapperFactory();
  }
}
