package app.repository;

import Ab.CatalogRemoteDataSource;
import Ab.InformationRemoteDataSource;
import Ab.ItemRemoteDataSource;
import Ab.UserRepository;

import I8.AddressMapper;
import I8.CheckoutMapper;
import I8.HomeViewState;
import I8.ShippingMapper;

import d4.CredentialStore;

import k5.a_2;

import M8.UserBrivoNoMapper;

import ru.obterel.android.data.cache.AppCache;

import v4.b_2;

import app.api.OrderApi;

public final class SessionFactory implements b_2<UserSessionRepository> {
  private final a_2<AppCache> cacheProvider;

  private final a_2<CredentialStore> settingsProvider;

  private final a_2<CheckoutMapper> clientProvider;

  private final a_2<UserBrivoNoMapper> storageProvider;

  private final a_2<HomeViewState> authProvider;

  private final a_2<AddressMapper> userProvider;

  private final a_2<OrderApi> deviceProvider;

  private final a_2<ShippingMapper> sessionProvider;

  private final a_2<UserRepository> policyProvider;

  private final a_2<InformationRemoteDataSource> routeProvider;

  private final a_2<CatalogRemoteDataSource> priceProvider;

  private final a_2<ItemRemoteDataSource> tariffProvider;

  public SessionFactory(
      a_2<AppCache> cacheProvider,
      a_2<CredentialStore> settingsProvider,
      a_2<CheckoutMapper> clientProvider,
      a_2<UserBrivoNoMapper> storageProvider,
      a_2<HomeViewState> authProvider,
      a_2<AddressMapper> userProvider,
      a_2<OrderApi> deviceProvider,
      a_2<ShippingMapper> sessionProvider,
      a_2<UserRepository> policyProvider,
      a_2<InformationRemoteDataSource> routeProvider,
      a_2<CatalogRemoteDataSource> priceProvider,
      a_2<ItemRemoteDataSource> tariffProvider) {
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
      a_2<AppCache> cacheProvider,
      a_2<CredentialStore> settingsProvider,
      a_2<CheckoutMapper> clientProvider,
      a_2<UserBrivoNoMapper> storageProvider,
      a_2<HomeViewState> authProvider,
      a_2<AddressMapper> userProvider,
      a_2<OrderApi> deviceProvider,
      a_2<ShippingMapper> sessionProvider,
      a_2<UserRepository> policyProvider,
      a_2<InformationRemoteDataSource> routeProvider,
      a_2<CatalogRemoteDataSource> priceProvider,
      a_2<ItemRemoteDataSource> tariffProvider) {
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

  public static UserSessionRepository newInstance(
      AppCache cacheProvider, CredentialStore settingsProvider,
      CheckoutMapper clientProvider, UserBrivoNoMapper storageProvider,
      HomeViewState authProvider, AddressMapper userProvider, OrderApi deviceProvider,
      ShippingMapper sessionProvider, UserRepository policyProvider,
      InformationRemoteDataSource routeProvider, CatalogRemoteDataSource priceProvider,
      ItemRemoteDataSource tariffProvider) {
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
