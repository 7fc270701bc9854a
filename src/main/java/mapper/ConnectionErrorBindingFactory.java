/*
 * Produces a ConnectionErrorBinding on demand; the type is built with no arguments, so one shared
 * factory instance serves every caller.
 */
package mapper;

import dagger.internal.Factory;

public final class ConnectionErrorBindingFactory implements Factory<ConnectionErrorBinding> {
  private static final class InstanceHolder {
    private static final ConnectionErrorBindingFactory INSTANCE = new ConnectionErrorBindingFactory();
  }

  public static ConnectionErrorBindingFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This static path lets callers build one without the factory object.
   */
  public static ConnectionErrorBinding create() {
    return new ConnectionErrorBinding();
  }

  @Override
  public ConnectionErrorBinding get() {
    return create();
  }
}
