/*
 * Dagger factory for UserSessionRepository, the widest binding here with twelve dependencies:
 * AppCache, a CredentialStore, five mappers, this package's OrderRepository, the network
 * UserRepositoryImpl and the network Information, Price and Geo repositories. create stores the
 * providers without resolving them; get() resolves all twelve once per call, and newInstance
 * forwards them positionally, so the field, constructor and newInstance orders must stay aligned.
 * Each get() returns a new instance.
 */
package app.repository;

import app.network.repository.PriceRepository;
import app.network.repository.InformationRepository;
import app.network.repository.GeoRepository;
import app.network.repository.UserRepositoryImpl;

import app.mapper.AddressMapper;
import app.mapper.CheckoutMapper;
import app.mapper.SocialLinkMapper;
import app.mapper.ShippingMapper;

import securestore.prefs.CredentialStore;

import javax.inject.Provider;

import app.user.mapper.UserYearReviewMapper;

import ru.obterel.android.data.cache.AppCache;

import dagger.internal.Factory;


public final class SessionFactory implements Factory<UserSessionRepository> {
  /**
   * AppCache is the first parameter here; in the other factories of this package it comes later or
   * is absent.
   */
  private final Provider<AppCache> cacheProvider;

  /**
   * settingsProvider supplies the CredentialStore from securestore.prefs.
   */
  private final Provider<CredentialStore> settingsProvider;

  /**
   * clientProvider, storageProvider, authProvider and userProvider supply the checkout,
   * user-year-review, social-link and address mappers; sessionProvider below gives the shipping
   * mapper.
   */
  private final Provider<CheckoutMapper> clientProvider;

  private final Provider<UserYearReviewMapper> storageProvider;

  private final Provider<SocialLinkMapper> authProvider;

  private final Provider<AddressMapper> userProvider;

  /**
   * OrderRepository is resolved from this package, the same type ShopFactory builds, so this
   * binding depends on that one.
   */
  private final Provider<OrderRepository> deviceProvider;

  private final Provider<ShippingMapper> sessionProvider;

  /**
   * policyProvider, routeProvider, priceProvider and tariffProvider all come from
   * app.network.repository: the user, information, price and geo repositories.
   */
  private final Provider<UserRepositoryImpl> policyProvider;

  private final Provider<InformationRepository> routeProvider;

  private final Provider<PriceRepository> priceProvider;

  private final Provider<GeoRepository> tariffProvider;

  public SessionFactory(
      Provider<AppCache> cacheProvider,
      Provider<CredentialStore> settingsProvider,
      Provider<CheckoutMapper> clientProvider,
      Provider<UserYearReviewMapper> storageProvider,
      Provider<SocialLinkMapper> authProvider,
      Provider<AddressMapper> userProvider,
      Provider<OrderRepository> deviceProvider,
      Provider<ShippingMapper> sessionProvider,
      Provider<UserRepositoryImpl> policyProvider,
      Provider<InformationRepository> routeProvider,
      Provider<PriceRepository> priceProvider,
      Provider<GeoRepository> tariffProvider) {
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
    this.authProvider = authProvider;
    this.userProvider = userProvider;
    this.deviceProvider = deviceProvider;
    this.sessionProvider = sessionProvider;
    this.policyProvider = policyProvider;
    this.routeProvider = routeProvider;
    this.priceProvider = priceProvider;
    this.tariffProvider = tariffProvider;
  }

  public static SessionFactory create(
      Provider<AppCache> cacheProvider,
      Provider<CredentialStore> settingsProvider,
      Provider<CheckoutMapper> clientProvider,
      Provider<UserYearReviewMapper> storageProvider,
      Provider<SocialLinkMapper> authProvider,
      Provider<AddressMapper> userProvider,
      Provider<OrderRepository> deviceProvider,
      Provider<ShippingMapper> sessionProvider,
      Provider<UserRepositoryImpl> policyProvider,
      Provider<InformationRepository> routeProvider,
      Provider<PriceRepository> priceProvider,
      Provider<GeoRepository> tariffProvider) {
    return new SessionFactory(
        cacheProvider,
        settingsProvider,
        clientProvider,
        storageProvider,
        authProvider,
        userProvider,
        deviceProvider,
        sessionProvider,
        policyProvider,
        routeProvider,
        priceProvider,
        tariffProvider);
  }

  /**
   * Takes already resolved instances, so the repository can be built without providers, and passes
   * them in the same order to UserSessionRepository's constructor.
   */
  public static UserSessionRepository newInstance(
      AppCache cacheProvider, CredentialStore settingsProvider,
      CheckoutMapper clientProvider, UserYearReviewMapper storageProvider,
      SocialLinkMapper authProvider, AddressMapper userProvider, OrderRepository deviceProvider,
      ShippingMapper sessionProvider, UserRepositoryImpl policyProvider,
      InformationRepository routeProvider, PriceRepository priceProvider,
      GeoRepository tariffProvider) {
    return new UserSessionRepository(
        cacheProvider,
        settingsProvider,
        clientProvider,
        storageProvider,
        authProvider,
        userProvider,
        deviceProvider,
        sessionProvider,
        policyProvider,
        routeProvider,
        priceProvider,
        tariffProvider);
  }

  @Override
  public UserSessionRepository get() {
    // Resolution happens here, at call time, so an exception from any provider propagates out of
    // get() only when the session repository is requested.
    return newInstance(
        cacheProvider.get(),
            settingsProvider.get(),
            clientProvider.get(),
            storageProvider.get(),
            authProvider.get(),
            userProvider.get(),
            deviceProvider.get(),
            sessionProvider.get(),
            policyProvider.get(),
            routeProvider.get(),
            priceProvider.get(),
            tariffProvider.get());
  }
}
