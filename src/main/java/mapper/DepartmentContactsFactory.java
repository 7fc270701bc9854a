/*
 * Supplies DepartmentContacts objects through Factory; they are constructed without arguments, so
 * a single shared factory suffices.
 */
package mapper;

import dagger.internal.Factory;

public final class DepartmentContactsFactory implements Factory<DepartmentContacts> {
  private static final class InstanceHolder {
    private static final DepartmentContactsFactory INSTANCE = new DepartmentContactsFactory();
  }

  public static DepartmentContactsFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Usable directly without going through the singleton factory.
   */
  public static DepartmentContacts create() {
    return new DepartmentContacts();
  }

  @Override
  public DepartmentContacts get() {
    return create();
  }
}
