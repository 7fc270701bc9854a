/*
 * Builds DeliveryMapper objects from four stored providers. get() wraps each provider with
 * DoubleCheck.lazy, so the mapper receives Lazy handles to the AddressMapper, TagMapper,
 * ContactMapper and SummaryMapper and asks for them only when it first maps.
 */
package app.delivery.mapper;

import app.mapper.AddressMapper;
import app.mapper.ContactMapper;
import app.mapper.TagMapper;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each provider is passed on by position: first to the mapper's AddressMapper slot, then to
 * TagMapper, ContactMapper and SummaryMapper. The argument order must therefore match
 * DeliveryMapper's constructor.
 */
public final class DeliveryMapperFactory implements Factory<DeliveryMapper> {
  private final Provider<AddressMapper> geoMapperProvider;

  private final Provider<TagMapper> commentMapperProvider;

  private final Provider<ContactMapper> compensationMapperProvider;

  private final Provider<SummaryMapper> deliveryClosestSelfMapperProvider;

  public DeliveryMapperFactory(
      Provider<AddressMapper> geoMapperProvider,
      Provider<TagMapper> commentMapperProvider,
      Provider<ContactMapper> compensationMapperProvider,
      Provider<SummaryMapper> deliveryClosestSelfMapperProvider) {
    this.geoMapperProvider = geoMapperProvider;
    this.commentMapperProvider = commentMapperProvider;
    this.compensationMapperProvider = compensationMapperProvider;
    this.deliveryClosestSelfMapperProvider = deliveryClosestSelfMapperProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DeliveryMapperFactory create(
      Provider<AddressMapper> geoMapperProvider,
      Provider<TagMapper> commentMapperProvider,
      Provider<ContactMapper> compensationMapperProvider,
      Provider<SummaryMapper> deliveryClosestSelfMapperProvider) {
    return new DeliveryMapperFactory(geoMapperProvider, commentMapperProvider,
        compensationMapperProvider, deliveryClosestSelfMapperProvider);
  }

  /**
   * Builds a mapper straight from Lazy handles. get() goes through here after wrapping its
   * providers.
   */
  public static DeliveryMapper newInstance(
      Lazy<AddressMapper> geoMapper,
      Lazy<TagMapper> commentMapper,
      Lazy<ContactMapper> compensationMapper,
      Lazy<SummaryMapper> deliveryClosestSelfMapper) {
    return new DeliveryMapper(geoMapper, commentMapper, compensationMapper, deliveryClosestSelfMapper);
  }

  @Override
  public DeliveryMapper get() {
    // DoubleCheck.lazy calls a provider at most once and caches the result behind a lock. New
    // wrappers are made on every get(), so each DeliveryMapper caches its own mappers. Two mappers
    // share one only if the provider itself returns the same instance.
    return newInstance(DoubleCheck.lazy(geoMapperProvider), DoubleCheck.lazy(commentMapperProvider),
        DoubleCheck.lazy(compensationMapperProvider), DoubleCheck.lazy(deliveryClosestSelfMapperProvider));
  }
}
