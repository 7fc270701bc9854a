/*
 * Hands out RouteMapper objects. One shared factory is created on first use via SingletonHolder,
 * while every get() goes through newInstance and builds a fresh mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class RouteMapperFactory implements Factory<RouteMapper> {
  @Override
  public RouteMapper get() {
    return newInstance();
  }

  public static RouteMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static RouteMapper newInstance() {
    return new RouteMapper();
  }

  private static final class SingletonHolder {
    private static final RouteMapperFactory INSTANCE = new RouteMapperFactory();
  }
}
