package app.repository;

import app.api2.CatalogRemoteDataSource;
import Ab.InformationRemoteDataSource;
import Ab.ItemRemoteDataSource;
import app.api2.UserRepository;

import app.mapper.AddressMapper;
import app.mapper.CheckoutMapper;
import app.checkout2.HomeViewState;
import app.mapper.ShippingMapper;

import securestore.prefs.CredentialStore;

import javax.inject.Provider;

import M8.UserBrivoNoMapper;

import ru.obterel.android.data.cache.AppCache;

import dagger.internal.Factory;

import app.api.OrderApi;

public final class SessionFactory implements Factory<UserSessionRepository> {
  private final Provider<AppCache> cacheProvider;

  private final Provider<CredentialStore> settingsProvider;

  private final Provider<CheckoutMapper> clientProvider;

  private final Provider<UserBrivoNoMapper> storageProvider;

  private final Provider<HomeViewState> authProvider;

  private final Provider<AddressMapper> userProvider;

  private final Provider<OrderApi> deviceProvider;

  private final Provider<ShippingMapper> sessionProvider;

  private final Provider<UserRepository> policyProvider;

  private final Provider<InformationRemoteDataSource> routeProvider;

  private final Provider<CatalogRemoteDataSource> priceProvider;

  private final Provider<ItemRemoteDataSource> tariffProvider;

  public SessionFactory(
      Provider<AppCache> cacheProvider,
      Provider<CredentialStore> settingsProvider,
      Provider<CheckoutMapper> clientProvider,
      Provider<UserBrivoNoMapper> storageProvider,
      Provider<HomeViewState> authProvider,
      Provider<AddressMapper> userProvider,
      Provider<OrderApi> deviceProvider,
      Provider<ShippingMapper> sessionProvider,
      Provider<UserRepository> policyProvider,
      Provider<InformationRemoteDataSource> routeProvider,
      Provider<CatalogRemoteDataSource> priceProvider,
      Provider<ItemRemoteDataSource> tariffProvider) {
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
      Provider<UserBrivoNoMapper> storageProvider,
      Provider<HomeViewState> authProvider,
      Provider<AddressMapper> userProvider,
      Provider<OrderApi> deviceProvider,
      Provider<ShippingMapper> sessionProvider,
      Provider<UserRepository> policyProvider,
      Provider<InformationRemoteDataSource> routeProvider,
      Provider<CatalogRemoteDataSource> priceProvider,
      Provider<ItemRemoteDataSource> tariffProvider) {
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
