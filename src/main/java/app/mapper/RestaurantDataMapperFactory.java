/*
 * Builds RestaurantDataMapper objects from providers of WorkTimeMapper, ItemMapper and
 * DepartmentInfoMapper. The constructor and create only store the three providers. get() wraps
 * each with DoubleCheck.lazy and passes the handles to newInstance in that order, matching the
 * RestaurantDataMapper constructor. newInstance can also be called directly by code that already
 * holds Lazy values.
 */
package app.mapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.Lazy;
import javax.inject.Provider;

public final class RestaurantDataMapperFactory implements Factory<RestaurantDataMapper> {
  private final Provider<WorkTimeMapper> workTimeMapper;

  private final Provider<ItemMapper> itemMapper;

  private final Provider<DepartmentInfoMapper> departmentInfoMapper;

  public RestaurantDataMapperFactory(
      Provider<WorkTimeMapper> workTimeMapper, Provider<ItemMapper> itemMapper,
      Provider<DepartmentInfoMapper> departmentInfoMapper) {
    this.workTimeMapper = workTimeMapper;
    this.itemMapper = itemMapper;
    this.departmentInfoMapper = departmentInfoMapper;
  }

  public static RestaurantDataMapperFactory create(Provider<WorkTimeMapper> workTimeMapper,
                                                   Provider<ItemMapper> itemMapper, Provider<DepartmentInfoMapper> departmentInfoMapper) {
    return new RestaurantDataMapperFactory(workTimeMapper, itemMapper, departmentInfoMapper);
  }

  public static RestaurantDataMapper newInstance(Lazy<WorkTimeMapper> workTimeMapper,
                                                 Lazy<ItemMapper> itemMapper, Lazy<DepartmentInfoMapper> departmentInfoMapper) {
    return new RestaurantDataMapper(workTimeMapper, itemMapper, departmentInfoMapper);
  }

  @Override
  public RestaurantDataMapper get() {
    // DoubleCheck.lazy is called anew on every get(); the factory keeps no Lazy wrapper of its own
    // between calls, and it holds only the providers.
    return newInstance(DoubleCheck.lazy(workTimeMapper), DoubleCheck.lazy(itemMapper), DoubleCheck.lazy(departmentInfoMapper));
  }
}
