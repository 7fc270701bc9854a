/*
 * Produces CheckoutMapper objects whose ContactMapper dependency arrives as a Lazy handle. The
 * constructor and create only keep the provider, and each get() wraps it with DoubleCheck.lazy
 * before building a new CheckoutMapper through newInstance.
 */
package app.mapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.Lazy;
import javax.inject.Provider;

public final class CheckoutMapperFactory implements Factory<CheckoutMapper> {
  private final Provider<ContactMapper> contactMapper;

  public CheckoutMapperFactory(Provider<ContactMapper> contactMapper) {
    this.contactMapper = contactMapper;
  }

  public static CheckoutMapperFactory create(Provider<ContactMapper> contactMapper) {
    return new CheckoutMapperFactory(contactMapper);
  }

  public static CheckoutMapper newInstance(Lazy<ContactMapper> contactMapper) {
    return new CheckoutMapper(contactMapper);
  }

  @Override
  public CheckoutMapper get() {
    return newInstance(DoubleCheck.lazy(contactMapper));
  }
}
