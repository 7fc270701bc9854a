/*
 * Supplies ContactMapper objects. getInstance returns the one factory stored in SingletonHolder,
 * and each get() or newInstance() call constructs a new, independent mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class ContactMapperFactory implements Factory<ContactMapper> {
  @Override
  public ContactMapper get() {
    return newInstance();
  }

  public static ContactMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ContactMapper newInstance() {
    return new ContactMapper();
  }

  private static final class SingletonHolder {
    private static final ContactMapperFactory INSTANCE = new ContactMapperFactory();
  }
}
