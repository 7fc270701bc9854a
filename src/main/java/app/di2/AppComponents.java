/*
 * Builds the object graph behind AppGraph. factory() returns a ComponentFactory, whose
 * create(Context) constructs an AppComponent, and that component fills every provider field in
 * initialize before any accessor runs. Each dependency sits in a javax.inject.Provider field and is read through
 * get(). Most are built by a factory class that receives, as arguments, the fields it depends on,
 * and the result is then wrapped with dagger.internal.DoubleCheck.b or dagger.internal.SingleCheck.a. The public accessors return those
 * entries as API interfaces, except promoApi and sbpMemberProvider, which build new objects on
 * every call.
 */
package app.di2;

import android.content.Context;

import app.api.CartApi;
import app.api.CatalogApi;
import app.api.ChatApi;
import app.api.CityApi;
import app.api.GeoApi;
import app.api.OrderApi;
import app.api.PromoApi;
import app.api.SessionApi;
import app.api.UserApi;
import app.cache.network.ApiServiceFactory;
import app.cache.network.GsonFactory;
import app.cache.network.OkHttpClientFactory;
import app.cache.network.SbpServiceFactory;
import app.catalog.CatalogItemEntityMapper;
import app.catalog.CategoryEntityMapper;
import app.catalog.CategoryListMapper;
import app.catalog.ComposedPresenterFactory;
import app.catalog.DependencyFactory;
import app.catalog.SingletonFactory;
import cart.CartFactory;
import securestore.prefs.CredentialStore;
import securestore.prefs.SecurePrefsStore;
import F8.CityDaoProvider;
import F8.DatabaseProvider;
import F8.DepartmentDaoProvider;
import app.delivery.mapper.DeliveryMapperFactory;
import app.delivery.mapper.SummaryMapper;
import app.delivery.mapper.SummaryMapperFactory;
import app.location.ContextModuleFactory;
import app.location.LocationFetcher;
import app.mapper.AddressMapper;
import app.mapper.AddressMapperFactory;
import app.mapper.AppFactory;
import app.mapper.BonusMapper;
import app.mapper.BonusMapperFactory;
import app.mapper.ChatMapper;
import app.mapper.ChatMapperFactory;
import app.mapper.CheckoutMapper;
import app.mapper.CheckoutMapperFactory;
import app.mapper.ContactMapper;
import app.mapper.ContactMapperFactory;
import app.mapper.CoordinatesMapper;
import app.mapper.CoordinatesMapperFactory;
import app.mapper.DeliveryMapper;
import app.mapper.DepartmentInfoMapper;
import app.mapper.DepartmentInfoMapperFactory;
import app.mapper.GiftMapper;
import app.mapper.GiftMapperFactory;
import app.mapper.ItemMapper;
import app.mapper.ItemMapperFactory;
import app.mapper.DateParserFactory;
import app.mapper.OrderMapper;
import app.mapper.PresenterFactory;
import app.mapper.RestaurantDataMapper;
import app.mapper.RestaurantDataMapperFactory;
import app.mapper.RouteMapper;
import app.mapper.RouteMapperFactory;
import app.mapper.ShippingMapper;
import app.mapper.ShippingMapperFactory;
import app.mapper.SocialLinkMapper;
import app.mapper.SocialLinkMapperFactory;
import app.mapper.TagMapper;
import app.mapper.TagMapperFactory;
import app.mapper.WorkTimeMapper;
import app.mapper.WorkTimeMapperFactory;
import app.network.ErrorLogger;
import app.network.ErrorLoggerFactory;
import app.time.TimeServiceFactory;
import app.network.core.TokenAuthenticatorFactory;
import app.time.TimeService;
import app.network.core.TokenAuthenticator;
import app.network.repository.CartRepositoryProvider;
import app.network.repository.ChatRepositoryImpl;
import app.network.repository.ChatRepositoryProvider;
import app.network.repository.GeoRepository;
import app.network.repository.GeoRepositoryProvider;
import app.network.repository.InformationRepository;
import app.network.repository.InformationRepositoryProvider;
import app.network.repository.OrderRepositoryImpl;
import app.network.repository.OrderRepositoryProvider;
import app.network.repository.PriceRepository;
import app.network.repository.PriceRepositoryProvider;
import app.network.repository.SbpRemoteDataSource;
import app.network.repository.UserRepositoryImpl;
import app.network.repository.UserRepositoryProvider;
import app.network.service.ApiService;
import app.payment.sbp.SbpMembersRepository;
import app.prefs.FeatureFlagCache;
import app.provider.DepartmentMapper;
import app.provider.ProgramFactory;
import app.provider.ProviderFactory;
import app.repository.AppSettingsRepository;
import app.repository.BalanceFactory;
import app.repository.BasketFactory;
import app.repository.CartRepositoryImpl;
import app.repository.CatalogFactory;
import app.repository.CatalogRepositoryImpl;
import app.repository.ChatRepository;
import app.repository.CityRepositoryImpl;
import app.repository.GeoRepositoryImpl;
import app.repository.InfoRepositoryImpl;
import app.repository.OrderFactory;
import app.repository.OrderRepository;
import app.repository.PriceFactory;
import app.repository.ProfileFactory;
import app.repository.SessionFactory;
import app.repository.ShopFactory;
import app.repository.UserSessionRepository;
import app.sbp.SbpMemberProvider;
import app.socket.SocketIoClient;
import app.socket.SocketIoClientProvider;
import app.sync.SyncProvider;
import app.user.mapper.UserYearReviewMapper;
import app.user.mapper.UserYearReviewMapperFactory;
import catalog.cache.AppCacheProviderFactory;
import catalog.cache.CatalogCacheProvider;
import data.repository.CityRepositoryFactory;
import data.repository.CityRepositoryProvider;
import securestore.CredentialStoreFactory;
import securestore.SecurePrefsStoreFactory;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.data.db.AppDatabase;
import ru.obterel.android.data.db.tables.city.CityDao;
import ru.obterel.android.data.db.tables.department.DepartmentDao;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public final class AppComponents {

    /**
     * Returns a new ComponentFactory on each call; that class has no fields, so nothing is carried
     * from one created graph to the next.
     */
    public static AppGraph.Factory factory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements AppGraph.Factory {
        @Override
        public AppGraph create(Context context) {
            // The Context is passed to dagger.internal.Preconditions.b first, and the component then receives the same
            // Context object, not any value returned by that call.
            dagger.internal.Preconditions.checkNotNull(context);
            // Each call builds a new AppComponent with its own set of provider fields, filled by a
            // fresh run of initialize.
            return new AppComponent(context);
        }
    }

    /**
     * All provider fields start null and are assigned only in initialize, which the constructor
     * calls, so every field an accessor reads is set once construction finishes.
     */
    private static final class AppComponent implements app.di.ApplicationComponent {
        private final AppComponent component = this;

        private javax.inject.Provider<CredentialStore> storeProvider;

        private javax.inject.Provider<Context> contextProvider;

        private javax.inject.Provider<SecurePrefsStore> sharedPrefsProvider;

        private javax.inject.Provider<TimeService> configProvider;

        /**
         * Supplies the TokenAuthenticator that is built from configProvider and handed to the
         * OkHttpClient factory.
         */
        private javax.inject.Provider<TokenAuthenticator> retrofitProvider;

        private javax.inject.Provider<OkHttpClient> okHttpProvider;

        private javax.inject.Provider<Gson> gsonProvider;

        /**
         * Supplies the ErrorLogger, which is built from the credential store and handed to the
         * ApiService factory.
         */
        private javax.inject.Provider<ErrorLogger> authTokenProvider;

        /**
         * Supplies the ApiService that every ...Provider.create repository in initialize, and
         * createStore, are built on.
         */
        private javax.inject.Provider<ApiService> networkProvider;

        private javax.inject.Provider<AppDatabase> databaseProvider;

        private javax.inject.Provider<ItemMapper> apiProvider;

        private javax.inject.Provider<WorkTimeMapper> apiServiceProvider;

        private javax.inject.Provider<DeliveryMapper> appRepositoryProvider;

        private javax.inject.Provider<CoordinatesMapper> loaderProvider;

        private javax.inject.Provider<DepartmentInfoMapper> mapperProvider;

        private javax.inject.Provider<RestaurantDataMapper> cartStoreProvider;

        private javax.inject.Provider<RouteMapper> cartStateProvider;

        private javax.inject.Provider<AppCache> cacheProvider;

        private javax.inject.Provider<AddressMapper> localStorageProvider;

        private javax.inject.Provider<TagMapper> dataStoreProvider;

        private javax.inject.Provider<ContactMapper> syncServiceProvider;

        private javax.inject.Provider<SummaryMapper> cachePolicyProvider;

        /**
         * Fully qualified because the simple name DeliveryMapper is imported as
         * app.mapper.DeliveryMapper, which appRepositoryProvider holds.
         */
        private javax.inject.Provider<app.delivery.mapper.DeliveryMapper> cacheManagerProvider;

        private javax.inject.Provider<CatalogItemEntityMapper> productRepositoryProvider;

        private javax.inject.Provider<CategoryEntityMapper> offerRepositoryProvider;

        private javax.inject.Provider<CategoryListMapper> catalogRepositoryProvider;

        private javax.inject.Provider<GiftMapper> settingsProvider;

        /**
         * Fully qualified because the simple name CartRepositoryImpl is imported from
         * app.repository, which is the type orderServiceProvider holds.
         */
        private javax.inject.Provider<app.network.repository.CartRepositoryImpl> sessionManagerProvider;

        private javax.inject.Provider<CartRepositoryImpl> orderServiceProvider;

        private javax.inject.Provider<CatalogCacheProvider> favoritesProvider;

        private javax.inject.Provider<PriceRepository> analyticsProvider;

        private javax.inject.Provider<CatalogRepositoryImpl> sessionProvider;

        private javax.inject.Provider<CityDao> cityDaoProvider;

        private javax.inject.Provider<DepartmentDao> departmentDaoProvider;

        private javax.inject.Provider<DepartmentMapper> dataSourceProvider;

        private javax.inject.Provider<CityRepositoryProvider> repositoryProvider;

        private javax.inject.Provider<GeoRepository> serviceProvider;

        private javax.inject.Provider<CityRepositoryImpl> orderProvider;

        private javax.inject.Provider<LocationFetcher> imageLoaderProvider;

        private javax.inject.Provider<GeoRepositoryImpl> couponProvider;

        private javax.inject.Provider<ChatRepositoryImpl> listenerProvider;

        private javax.inject.Provider<ChatMapper> priceProvider;

        private javax.inject.Provider<ChatRepository> chatProvider;

        private javax.inject.Provider<SocketIoClient> cryptoProvider;

        private javax.inject.Provider<OrderMapper> syncProvider;

        private javax.inject.Provider<SyncProvider> cartRepositoryProvider;

        private javax.inject.Provider<OrderRepositoryImpl> userProvider;

        private javax.inject.Provider<OrderRepository> deliveryProvider;

        private javax.inject.Provider<InformationRepository> addressProvider;

        private javax.inject.Provider<BonusMapper> checkoutProvider;

        private javax.inject.Provider<AppSettingsRepository> stockProvider;

        private javax.inject.Provider<CheckoutMapper> notificationProvider;

        private javax.inject.Provider<UserYearReviewMapper> trackerProvider;

        private javax.inject.Provider<SocialLinkMapper> prefsProvider;

        private javax.inject.Provider<ShippingMapper> geoProvider;

        private javax.inject.Provider<UserRepositoryImpl> promoProvider;

        private javax.inject.Provider<UserSessionRepository> cartServiceProvider;

        private javax.inject.Provider<FeatureFlagCache> authStoreProvider;

        @SuppressWarnings("unchecked")
        private void initialize(final Context contextParam) {
            // contextProvider and sharedPrefsProvider are assigned inside the argument list. Java
            // evaluates arguments left to right, so the second argument to
            // CredentialStoreFactory.create reads contextProvider after the nested assignment has
            // set it. If this line is split or reordered so that contextProvider is read first,
            // the factory receives null.
            this.storeProvider = dagger.internal.DoubleCheck.provider(CredentialStoreFactory.create(sharedPrefsProvider = SecurePrefsStoreFactory.create(contextProvider = dagger.internal.InstanceFactory.create(contextParam)), contextProvider));
            // Each create call captures the field values present at that moment, so configProvider
            // must come before retrofitProvider, and both storeProvider and retrofitProvider must
            // come before okHttpProvider.
            this.configProvider = dagger.internal.DoubleCheck.provider(TimeServiceFactory.create());
            this.retrofitProvider = dagger.internal.DoubleCheck.provider(TokenAuthenticatorFactory.create(configProvider));
            this.okHttpProvider = dagger.internal.DoubleCheck.provider(OkHttpClientFactory.create(storeProvider, retrofitProvider));
            this.gsonProvider = dagger.internal.DoubleCheck.provider(GsonFactory.create());
            this.authTokenProvider = dagger.internal.DoubleCheck.provider(ErrorLoggerFactory.create(storeProvider));
            // The ApiService factory takes the HTTP client, Gson, the ErrorLogger and the
            // credential store, so all four fields must be assigned above this line.
            this.networkProvider = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(okHttpProvider, gsonProvider, authTokenProvider, storeProvider));
            this.databaseProvider = dagger.internal.DoubleCheck.provider(DatabaseProvider.create(contextProvider));
            // Holds the app.mapper.DeliveryMapper. Only cartCoordinator reads it; none of the
            // factories below do.
            this.appRepositoryProvider = dagger.internal.SingleCheck.provider(AppFactory.getInstance());
            this.cacheProvider = dagger.internal.DoubleCheck.provider(AppCacheFactory.create(contextProvider));
            this.localStorageProvider = dagger.internal.SingleCheck.provider(AddressMapperFactory.getInstance());
            this.dataStoreProvider = dagger.internal.SingleCheck.provider(TagMapperFactory.getInstance());
            this.syncServiceProvider = dagger.internal.SingleCheck.provider(ContactMapperFactory.getInstance());
            this.cachePolicyProvider = dagger.internal.SingleCheck.provider(SummaryMapperFactory.getInstance());
            // The delivery mapper combines the address, tag, contact and summary mappers, which is
            // why those four fields are assigned on the lines just above.
            this.cacheManagerProvider = dagger.internal.SingleCheck.provider(DeliveryMapperFactory.create(localStorageProvider, dataStoreProvider, syncServiceProvider, cachePolicyProvider));
            this.productRepositoryProvider = dagger.internal.SingleCheck.provider(DependencyFactory.create(dataStoreProvider));
            this.offerRepositoryProvider = dagger.internal.SingleCheck.provider(SingletonFactory.create());
            // The CategoryListMapper is composed from the item-entity and category-entity mappers,
            // and it feeds both the cart repository and the catalog repository below.
            this.catalogRepositoryProvider = dagger.internal.SingleCheck.provider(ComposedPresenterFactory.create(productRepositoryProvider, offerRepositoryProvider));
            this.settingsProvider = dagger.internal.SingleCheck.provider(GiftMapperFactory.getInstance());
            // Holds the network-side cart repository built on ApiService. It is assigned without
            // any v4 wrapper, unlike the repository on the next line.
            this.sessionManagerProvider = CartRepositoryProvider.create(networkProvider);
            // Builds the object returned by cartApi(). It takes a CartFactory instance, the
            // delivery, category-list, address and gift mappers, the cache, the context and the
            // network cart repository.
            this.orderServiceProvider = dagger.internal.DoubleCheck.provider(ProfileFactory.create(CartFactory.create(), cacheManagerProvider, catalogRepositoryProvider, localStorageProvider, settingsProvider, cacheProvider, contextProvider, sessionManagerProvider));
            this.favoritesProvider = dagger.internal.DoubleCheck.provider(AppCacheProviderFactory.create(cacheProvider));
            // The PriceRepository is shared by the catalog repository built next and by the user
            // session repository at the end of this method.
            this.analyticsProvider = PriceRepositoryProvider.create(networkProvider);
            // Builds the CatalogRepositoryImpl that catalogApi() returns.
            this.sessionProvider = dagger.internal.DoubleCheck.provider(BasketFactory.create(favoritesProvider, productRepositoryProvider, offerRepositoryProvider, catalogRepositoryProvider, analyticsProvider, cacheProvider));
            // Both DAO providers read databaseProvider, so the database must be assigned before
            // them.
            this.cityDaoProvider = CityDaoProvider.create(databaseProvider);
            this.departmentDaoProvider = DepartmentDaoProvider.create(databaseProvider);
            this.dataSourceProvider = dagger.internal.DoubleCheck.provider(ProgramFactory.getInstance());
            // The city repository combines both DAOs, a ProviderFactory instance and the
            // DepartmentMapper from ProgramFactory.
            this.repositoryProvider = dagger.internal.DoubleCheck.provider(CityRepositoryFactory.create(cityDaoProvider, departmentDaoProvider, ProviderFactory.getInstance(), dataSourceProvider));
            // The GeoRepository built here is reused by the city, geo and user session
            // repositories.
            this.serviceProvider = GeoRepositoryProvider.create(networkProvider);
            // Assignment order in this method, not field declaration order, decides what each
            // factory receives. The item mapper is first needed by the work-time and
            // restaurant-data mappers, so it must stay above both.
            this.apiProvider = dagger.internal.SingleCheck.provider(ItemMapperFactory.getInstance());
            this.apiServiceProvider = dagger.internal.SingleCheck.provider(WorkTimeMapperFactory.create(apiProvider));
            this.loaderProvider = dagger.internal.SingleCheck.provider(CoordinatesMapperFactory.getInstance());
            this.mapperProvider = dagger.internal.SingleCheck.provider(DepartmentInfoMapperFactory.create(loaderProvider));
            // Takes the work-time, item and department-info mappers, so the four lines above must
            // run before it.
            this.cartStoreProvider = dagger.internal.SingleCheck.provider(RestaurantDataMapperFactory.create(apiServiceProvider, apiProvider, mapperProvider));
            // Builds the CityRepositoryImpl returned by cityApi() from the city repository, the
            // geo repository, the restaurant-data mapper and the cache.
            this.orderProvider = dagger.internal.DoubleCheck.provider(CatalogFactory.create(repositoryProvider, serviceProvider, cartStoreProvider, cacheProvider));
            this.imageLoaderProvider = dagger.internal.DoubleCheck.provider(ContextModuleFactory.create(contextProvider));
            this.cartStateProvider = dagger.internal.SingleCheck.provider(RouteMapperFactory.getInstance());
            // Builds the GeoRepositoryImpl returned by geoApi() from the geo repository, the
            // LocationFetcher, the address mapper and the route mapper.
            this.couponProvider = dagger.internal.DoubleCheck.provider(PriceFactory.create(serviceProvider, imageLoaderProvider, localStorageProvider, cartStateProvider));
            this.listenerProvider = ChatRepositoryProvider.create(networkProvider);
            this.priceProvider = dagger.internal.SingleCheck.provider(ChatMapperFactory.getInstance());
            // Builds the ChatRepository returned by chatApi() from the network chat repository,
            // the chat mapper and the cache.
            this.chatProvider = dagger.internal.DoubleCheck.provider(BalanceFactory.create(listenerProvider, priceProvider, cacheProvider));
            // The SocketIoClient reads the same Gson field as the ApiService.
            this.cryptoProvider = dagger.internal.DoubleCheck.provider(SocketIoClientProvider.create(gsonProvider));
            // The OrderMapper is assembled from the address, tag, coordinates and delivery mappers
            // plus the order-details mapper. Both the SyncProvider and the order repository use
            // it.
            this.syncProvider = dagger.internal.SingleCheck.provider(PresenterFactory.create(localStorageProvider, dataStoreProvider, loaderProvider, cacheManagerProvider, DateParserFactory.getInstance()));
            // Fully qualified because the simple name PresenterFactory already refers to the
            // imported app.mapper.PresenterFactory used on the line above.
            this.cartRepositoryProvider = dagger.internal.DoubleCheck.provider(app.sync.PresenterFactory.create(cryptoProvider, syncProvider));
            this.userProvider = OrderRepositoryProvider.create(networkProvider);
            // Builds the OrderRepository returned by orderApi() from the SyncProvider, the
            // OrderMapper and the network order repository.
            this.deliveryProvider = dagger.internal.DoubleCheck.provider(ShopFactory.create(cartRepositoryProvider, syncProvider, userProvider));
            // Takes the same inputs as createStore but is a separate provider. The
            // InformationRepository inside sessionApi and userApi therefore never comes from the
            // objects promoApi builds.
            this.addressProvider = InformationRepositoryProvider.create(networkProvider, configProvider);
            this.checkoutProvider = dagger.internal.SingleCheck.provider(BonusMapperFactory.getInstance());
            // Builds the AppSettingsRepository returned by sessionApi() from the information
            // repository, the bonus mapper and the cache.
            this.stockProvider = dagger.internal.DoubleCheck.provider(OrderFactory.create(addressProvider, checkoutProvider, cacheProvider));
            this.notificationProvider = dagger.internal.SingleCheck.provider(CheckoutMapperFactory.create(syncServiceProvider));
            this.trackerProvider = dagger.internal.SingleCheck.provider(UserYearReviewMapperFactory.getInstance());
            this.prefsProvider = dagger.internal.SingleCheck.provider(SocialLinkMapperFactory.getInstance());
            this.geoProvider = dagger.internal.SingleCheck.provider(ShippingMapperFactory.getInstance());
            this.promoProvider = UserRepositoryProvider.create(networkProvider);
            // Builds the UserSessionRepository returned by userApi(). SessionFactory takes twelve
            // fields, all of which must already be assigned, which is why this line comes last but
            // one.
            this.cartServiceProvider = dagger.internal.DoubleCheck.provider(SessionFactory.create(cacheProvider, storeProvider, notificationProvider, trackerProvider, prefsProvider, localStorageProvider, deliveryProvider, geoProvider, promoProvider, addressProvider, analyticsProvider, serviceProvider));
            // Uses the shared AuthStoreFactory instance, whose get() asks AppModule for a
            // FeatureFlagCache.
            this.authStoreProvider = dagger.internal.DoubleCheck.provider(AuthStoreFactory.getInstance());
        }

        /**
         * Builds a new InformationRepositoryImpl on each call from a fresh InformationRepository,
         * the app.mapper.DeliveryMapper and the AppCache. Only promoApi calls it.
         */
        private InfoRepositoryImpl cartCoordinator() {
            return new InfoRepositoryImpl(createStore(), appRepositoryProvider.get(), cacheProvider.get());
        }

        /**
         * Creates a new InformationRepository on every call instead of reading addressProvider,
         * passing the values currently returned by the ApiService and MapLayoutBinding fields.
         */
        private InformationRepository createStore() {
            return new InformationRepository(networkProvider.get(), configProvider.get());
        }

        /**
         * Takes its service from SbpServiceFactory.provideSbpService() and does not use the
         * ApiService or OkHttpClient fields.
         */
        private SbpRemoteDataSource createNetworkHelper() {
            return new SbpRemoteDataSource(SbpServiceFactory.provideSbpService());
        }

        private SbpMembersRepository createScheduler() {
            return new SbpMembersRepository(createNetworkHelper());
        }

        @Override
        public PromoApi promoApi() {
            // Returns a new object on every call rather than one read from a provider field.
            return cartCoordinator();
        }

        @Override
        public CityApi cityApi() {
            return orderProvider.get();
        }

        @Override
        public SessionApi sessionApi() {
            return stockProvider.get();
        }

        @Override
        public FeatureFlagCache featureFlagCache() {
            return authStoreProvider.get();
        }

        @Override
        public GeoApi geoApi() {
            return couponProvider.get();
        }

        @Override
        public CatalogApi catalogApi() {
            return sessionProvider.get();
        }

        @Override
        public SbpMemberProvider sbpMemberProvider() {
            // No field stands behind this accessor, so each call returns a new
            // SbpMembersRepository over a new SbpRemoteDataSource.
            return createScheduler();
        }

        @Override
        public ChatApi chatApi() {
            return chatProvider.get();
        }

        @Override
        public OrderApi orderApi() {
            return deliveryProvider.get();
        }

        @Override
        public CredentialStore credentialStore() {
            return storeProvider.get();
        }

        @Override
        public CartApi cartApi() {
            return orderServiceProvider.get();
        }

        @Override
        public UserApi userApi() {
            return cartServiceProvider.get();
        }

        @Override
        public AppCache appCache() {
            return cacheProvider.get();
        }

        @Override
        public Context context() {
            return contextProvider.get();
        }

        @Override
        public io.reactivex.Scheduler executionThread() {
            return io.reactivex.schedulers.Schedulers.io();
        }

        @Override
        public io.reactivex.Scheduler postExecutionThread() {
            return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        }

        @Override
        public analytics.AnalyticsUtility analytics() {
            return ((ru.obterel.android.ObterelApplication) contextProvider.get()).getAnalyticsUtility();
        }

        @Override
        public CartApi cartRepository() {
            return orderServiceProvider.get();
        }

        @Override
        public UserApi userRepository() {
            return cartServiceProvider.get();
        }

        @Override
        public CityApi departmentRepository() {
            return orderProvider.get();
        }

        @Override
        public GeoApi addressRepository() {
            return couponProvider.get();
        }

        @Override
        public ChatApi api() {
            return chatProvider.get();
        }

        /**
         * The constructor only runs initialize; until that returns, every provider field is still
         * null.
         */
        private AppComponent(Context contextParam) {
            initialize(contextParam);
        }
    }
}
