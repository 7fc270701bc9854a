/*
 * Builds WorkTimeMapper objects from a stored ItemMapper provider. get() passes the Provider
 * itself, not a DoubleCheck.lazy wrapper. WorkTimeMapper therefore decides when, and how often, to
 * request an ItemMapper.
 */
package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkTimeMapperFactory implements Factory<WorkTimeMapper> {
  private final Provider<ItemMapper> itemMapper;

  public WorkTimeMapperFactory(Provider<ItemMapper> itemMapper) {
    this.itemMapper = itemMapper;
  }

  public static WorkTimeMapperFactory create(Provider<ItemMapper> itemMapper) {
    return new WorkTimeMapperFactory(itemMapper);
  }

  public static WorkTimeMapper newInstance(Provider<ItemMapper> itemMapper) {
    return new WorkTimeMapper(itemMapper);
  }

  @Override
  public WorkTimeMapper get() {
    return newInstance(itemMapper);
  }
}
