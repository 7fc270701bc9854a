/*
 * Supplies a new SummaryMapper on every get(); it needs no input, so one shared factory instance
 * serves every caller.
 */
package app.delivery.mapper;

public final class SummaryMapperFactory implements dagger.internal.Factory<SummaryMapper> {
  private static final class InstanceHolder {
    private static final SummaryMapperFactory INSTANCE = new SummaryMapperFactory();
  }

  public static SummaryMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SummaryMapper newInstance() {
    return new SummaryMapper();
  }

  @Override
  public SummaryMapper get() {
    return newInstance();
  }
}
