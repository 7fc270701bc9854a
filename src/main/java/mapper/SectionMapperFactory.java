/*
 * Supplies SectionMapper objects through Factory from one lazily created factory instance.
 */
package mapper;

import dagger.internal.Factory;

public final class SectionMapperFactory implements Factory<SectionMapper> {
  private static final class InstanceHolder {
    private static final SectionMapperFactory INSTANCE = new SectionMapperFactory();
  }

  public static SectionMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SectionMapper create() {
    return new SectionMapper();
  }

  @Override
  public SectionMapper get() {
    // Delegates to create, so get never reuses an earlier mapper.
    return create();
  }
}
