/*
 * Supplies the TimeService; it needs no input, so one shared factory instance serves every caller.
 */
package app.time;

public final class TimeServiceFactory implements dagger.internal.Factory<TimeService> {
  private static final class InstanceHolder {
    private static final TimeServiceFactory INSTANCE = new TimeServiceFactory();
  }

  public static TimeServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeService provideTimeService() {
    return new TimeService();
  }

  @Override
  public TimeService get() {
    return provideTimeService();
  }
}
