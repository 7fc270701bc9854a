/*
 * Supplies AddressMapper objects. The factory itself is a single instance kept in SingletonHolder
 * and made on first access, while get() and newInstance() construct new mappers.
 */
package app.mapper;

import dagger.internal.Factory;

public final class AddressMapperFactory implements Factory<AddressMapper> {
  @Override
  public AddressMapper get() {
    return newInstance();
  }

  public static AddressMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static AddressMapper newInstance() {
    return new AddressMapper();
  }

  private static final class SingletonHolder {
    private static final AddressMapperFactory INSTANCE = new AddressMapperFactory();
  }
}
