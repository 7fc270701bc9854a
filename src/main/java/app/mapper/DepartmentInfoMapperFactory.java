/*
 * Builds DepartmentInfoMapper objects whose CoordinatesMapper dependency arrives as a Lazy handle.
 * The constructor and create keep the provider, and each get() wraps it with DoubleCheck.lazy
 * before calling newInstance. newInstance also serves callers that already hold a Lazy
 * CoordinatesMapper.
 */
package app.mapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.Lazy;
import javax.inject.Provider;

public final class DepartmentInfoMapperFactory implements Factory<DepartmentInfoMapper> {
  private final Provider<CoordinatesMapper> coordinatesMapper;

  public DepartmentInfoMapperFactory(Provider<CoordinatesMapper> coordinatesMapper) {
    this.coordinatesMapper = coordinatesMapper;
  }

  public static DepartmentInfoMapperFactory create(Provider<CoordinatesMapper> coordinatesMapper) {
    return new DepartmentInfoMapperFactory(coordinatesMapper);
  }

  public static DepartmentInfoMapper newInstance(Lazy<CoordinatesMapper> coordinatesMapper) {
    return new DepartmentInfoMapper(coordinatesMapper);
  }

  @Override
  public DepartmentInfoMapper get() {
    return newInstance(DoubleCheck.lazy(coordinatesMapper));
  }
}
