/*
 * Returns new DeliveryMapper objects. Its own single instance lives in SingletonHolder, which Java
 * initialises only when getInstance is first called.
 */
package app.mapper;

import dagger.internal.Factory;

public final class AppFactory implements Factory<DeliveryMapper> {
  @Override
  public DeliveryMapper get() {
    return newInstance();
  }

  public static AppFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static DeliveryMapper newInstance() {
    return new DeliveryMapper();
  }

  private static final class SingletonHolder {
    private static final AppFactory INSTANCE = new AppFactory();
  }
}
