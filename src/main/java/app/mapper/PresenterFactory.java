/*
 * Builds OrderMapper objects from five stored providers. get() wraps the AddressMapper, TagMapper,
 * CoordinatesMapper and CartMapper providers with DoubleCheck.lazy, so OrderMapper receives Lazy
 * handles for them. The DateParser is different: get() calls orderDateMapper.get() at once, so one
 * is obtained every time an OrderMapper is built. The constructor and create only store providers,
 * and nothing is produced until get() runs.
 */
package app.mapper;

import app.delivery.mapper.DeliveryMapper;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.Lazy;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<OrderMapper> {
  /**
   * Field names differ from the types they provide; for example, geoMapper supplies the
   * AddressMapper.
   */
  private final Provider<AddressMapper> geoMapper;

  private final Provider<TagMapper> commentMapper;

  private final Provider<CoordinatesMapper> contactsMapper;

  private final Provider<DeliveryMapper> cartMapper;

  private final Provider<DateParser> orderDateMapper;

  public PresenterFactory(
      Provider<AddressMapper> geoMapper,
      Provider<TagMapper> commentMapper,
      Provider<CoordinatesMapper> contactsMapper,
      Provider<DeliveryMapper> cartMapper,
      Provider<DateParser> orderDateMapper) {
    this.geoMapper = geoMapper;
    this.commentMapper = commentMapper;
    this.contactsMapper = contactsMapper;
    this.cartMapper = cartMapper;
    this.orderDateMapper = orderDateMapper;
  }

  public static PresenterFactory create(
      Provider<AddressMapper> geoMapper, Provider<TagMapper> commentMapper,
      Provider<CoordinatesMapper> contactsMapper, Provider<DeliveryMapper> cartMapper,
      Provider<DateParser> orderDateMapper) {
    return new PresenterFactory(geoMapper, commentMapper, contactsMapper, cartMapper, orderDateMapper);
  }

  /**
   * Lets a caller that already holds Lazy handles and a DateParser build an OrderMapper without
   * the stored providers.
   */
  public static OrderMapper newInstance(Lazy<AddressMapper> geoMapper, Lazy<TagMapper> commentMapper,
                                        Lazy<CoordinatesMapper> contactsMapper, Lazy<DeliveryMapper> cartMapper, DateParser orderDateMapper) {
    return new OrderMapper(geoMapper, commentMapper, contactsMapper, cartMapper, orderDateMapper);
  }

  @Override
  public OrderMapper get() {
    // Argument order must match the OrderMapper constructor: address, tag, coordinates and cart
    // handles first, then the date parser.
    return newInstance(DoubleCheck.lazy(geoMapper), DoubleCheck.lazy(commentMapper), DoubleCheck.lazy(contactsMapper), DoubleCheck.lazy(cartMapper), orderDateMapper.get());
  }
}
