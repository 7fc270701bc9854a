/*
 * Builds the dependency graph for the delivery-address selection flow. A builder collects a
 * fragment module, an application component and an activity component, and the resulting
 * FragmentComponent fills the fields of the flow's fragments and dialogs. Each public inject call
 * routes to a private method that sets base-class members first (activity router and analytics,
 * plus cache and credential store for two screens) and then the screen's own router, holder and
 * presenter. The flow router, navigator holder and two mappers are created once per component and
 * shared by every screen it injects. Presenters and use cases are built anew on every injection
 * from repositories and thread handles taken from the application component.
 */
package app.di;

import app.core.FragmentModule;
import navigation.HolderFactory;
import navigation.RouterFactory;
import app.usecase.GetRestaurantsByCityUseCase;
import app.location2.GetGeoLocationUseCase;
import app.location2.LoadCheckoutDataUseCase;
import app.ui.base.BaseDialogFragment_MembersInjector;
import app.ui.base.BaseFragment_MembersInjector;
import app.ui.base.BaseFragmentInjector;
import delivery.DeliveryFlowFragmentInjector;
import cart2.GetOrderById;
import cart2.GetDepartmentsForDelivery;
import cart2.GetCartItemByIdUseCase;
import cart2.GetCartUseCase;
import cart2.RemoveItemsUseCase;
import app.address.city.SelectCityDialogMembersInjector;
import app.address.city.SelectCityFragmentMembersInjector;
import F9.AddressMapMembersInjector;
import domain.DeliveryOptionsUseCase;
import usecase.DeliveryEstimateUseCase;
import usecase.AddressSearchUseCase;
import addresssearch.SelectDeliverySearchDialogInjector;
import app.usecase3.GetAddressesUseCase;
import stoplist.StopListDialogInjector;
import com.github.terrakok.cicerone.NavigatorHolder;
import di.FragmentComponent;
import com.github.terrakok.cicerone.Router;
import mapper.CityMapper;
import mapper.CityMapperFactory;
import mapper.DeliveryAddressMapper;

import ru.obterel.android.feature.address.SelectDeliveryFlowFragment;
import ru.obterel.android.feature.address.SelectDeliveryFlowPresenter;
import ru.obterel.android.feature.address.screen.city.SelectCityDialog;
import ru.obterel.android.feature.address.screen.city.SelectCityFragment;
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter;
import ru.obterel.android.presenter.StopListPresenter;
import ru.obterel.android.view.dialog.StopListDialog;

/**
 * Callers reach the implementation only through builder(), since both the builder's and the
 * implementation's constructors are private.
 */
public final class SelectDeliveryFlowComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's inputs; each setter rejects null at once with a NullPointerException
   * and returns the builder for chaining, so an input that was never set only shows up in build().
   */
  public static final class Builder {
    private FragmentModule flowNavigationModule;

    private ApplicationComponent applicationComponent;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * The activity's router, which the flow's screens exit to; the same one the activity component
     * hands out, so the flow reads it from there.
     */
    public Builder activityRouter(Router activityRouter) {
      dagger.internal.Preconditions.checkNotNull(activityRouter);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = dagger.internal.Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule flowNavigationModule) {
      this.flowNavigationModule = dagger.internal.Preconditions.checkNotNull(flowNavigationModule);
      return this;
    }

    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public FragmentComponent build() {
      // Without an explicit application component the flow takes the one its activity component was built on.
      if (applicationComponent == null && activityComponent != null) {
        applicationComponent = activityComponent.applicationComponent();
      }
      // These checks run after the fallback, so an unset application component fails here only
      // when no activity component was given either; each unmet requirement throws
      // IllegalStateException, with the module checked first, then the application component, then
      // the activity component.
      dagger.internal.Preconditions.checkBuilderRequirement(flowNavigationModule, FragmentModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new SelectDeliveryFlowComponentImpl(flowNavigationModule, applicationComponent, activityComponent);
    }
  }

  /**
   * One instance serves a whole flow: the scoped providers below keep one flow router, one holder
   * and one of each mapper for every screen injected through it, while everything else is rebuilt
   * per injection.
   */
  private static final class SelectDeliveryFlowComponentImpl implements FragmentComponent {
    private final SelectDeliveryFlowComponentImpl self = this;

    private final ApplicationComponent applicationComponent;

    private final ActivityComponent activityComponent;

    /**
     * Flow-level router from the fragment module, cached so every screen injected here shares the
     * same instance; it is distinct from activityComponent.router(), which the base classes
     * receive.
     */
    private javax.inject.Provider<Router> routerProvider;

    /**
     * Holder made from the same module as the flow router; only SelectDeliveryFlowFragment is
     * given it in this component.
     */
    private javax.inject.Provider<NavigatorHolder> holderProvider;

    /**
     * Cached CityMapper; only createCityPresenter reads it, so the city dialog and city fragment
     * of one flow get the same mapper.
     */
    private javax.inject.Provider<CityMapper> sourceProvider;

    /**
     * Cached DeliveryAddressMapper; only createSelectDeliverySearchPresenter reads it, so
     * successive search dialogs in one flow share one mapper.
     */
    private javax.inject.Provider<DeliveryAddressMapper> stateProvider;

    /**
     * The two components are kept in fields for the factory methods, while the module is used only
     * by initProviders and is not stored.
     */
    private SelectDeliveryFlowComponentImpl(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam, ActivityComponent activityComponentParam) {
      this.activityComponent = activityComponentParam;
      this.applicationComponent = applicationComponentParam;
      initProviders(flowNavigationModuleParam, applicationComponentParam, activityComponentParam);
    }

    private SelectDeliveryFlowPresenter createSelectDeliveryFlowPresenter() {
      return new SelectDeliveryFlowPresenter(createFlowInteractor());
    }

    /**
     * Builds three fresh use cases per call but reuses the component's single
     * DeliveryAddressMapper, passed last.
     */
    private SelectDeliverySearchPresenter createSelectDeliverySearchPresenter() {
      return new SelectDeliverySearchPresenter(createSearchInteractor(), createCityRepository(), createSearchRepository(), stateProvider.get());
    }

    /**
     * Like every factory method here, this builds a new use case per call, and
     * checkNotNullFromComponent throws a NullPointerException if the application component returns
     * null for any dependency.
     */
    private GetDepartmentsForDelivery createDeliveryMapper() {
      return new GetDepartmentsForDelivery(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.catalogApi()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    /**
     * Three separate use cases, all built on the cart repository: GetCartUseCase,
     * RemoveItemsUseCase and GetCartItemByIdUseCase, in that constructor order.
     */
    private StopListPresenter createStopListPresenter() {
      return new StopListPresenter(createCityInteractor(), createStopListRouter(), createStopListInteractor());
    }

    private GetCartItemByIdUseCase createStopListInteractor() {
      return new GetCartItemByIdUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    /**
     * Called only from createAddressOnMapPresenter.
     */
    private DeliveryEstimateUseCase createAddressInteractor() {
      return new DeliveryEstimateUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    /**
     * Called from both the flow presenter and the city presenter factories, so each presenter gets
     * its own DeliveryOptionsUseCase built on the department repository.
     */
    private DeliveryOptionsUseCase createFlowInteractor() {
      return new DeliveryOptionsUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private GetCartUseCase createCityInteractor() {
      return new GetCartUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private GetGeoLocationUseCase createMapInteractor() {
      return new GetGeoLocationUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    /**
     * Pulls the most dependencies of any use case here: address, department, cart and user
     * repositories, plus the execution and post-execution threads.
     */
    private LoadCheckoutDataUseCase createMapPresenterDependencies() {
      return new LoadCheckoutDataUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private GetRestaurantsByCityUseCase createSearchInteractor() {
      return new GetRestaurantsByCityUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private AddressSearchUseCase createSearchRepository() {
      return new AddressSearchUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private GetAddressesUseCase createCityRepository() {
      return new GetAddressesUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    /**
     * DoubleCheck wraps each factory so the first get() creates the object and later calls return
     * that same one, using double-checked locking; the router and holder come from the same module
     * instance.
     */
    private void initProviders(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam,
        ActivityComponent activityComponentParam) {
      this.routerProvider = dagger.internal.DoubleCheck.provider(RouterFactory.create(flowNavigationModuleParam));
      this.holderProvider = dagger.internal.DoubleCheck.provider(HolderFactory.create(flowNavigationModuleParam));
      this.sourceProvider = dagger.internal.DoubleCheck.provider(CityMapperFactory.getInstance());
      // The mapper's no-argument constructor serves as its provider, wrapped the same way so it is
      // created only once per component.
      this.stateProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<DeliveryAddressMapper>) DeliveryAddressMapper::new);
    }

    /**
     * Each public inject overload delegates to a private method; the returned instance is ignored
     * because the fields are set in place.
     */
    @Override
    public void inject(SelectDeliverySearchDialog frg) {
      injectSearchDialog(frg);
    }

    @Override
    public void inject(SelectAddressOnMapFragment frg) {
      injectMapFragment(frg);
    }

    @Override
    public void inject(StopListDialog frg) {
      injectStopListDialog(frg);
    }

    @Override
    public void inject(SelectCityDialog frg) {
      injectCityDialog(frg);
    }

    @Override
    public void inject(SelectDeliveryFlowFragment frg) {
      injectDeliveryFlowFragment(frg);
    }

    @Override
    public void inject(SelectCityFragment frg) {
      injectCityFragment(frg);
    }

    /**
     * Gets both routers: activityComponent.router() twice, for the base class and as the app
     * router, and the flow's shared routerProvider instance as its own router.
     */
    private SelectAddressOnMapFragment injectMapFragment(SelectAddressOnMapFragment instance) {
      BaseFragmentInjector.injectRouter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectPreferences(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      AddressMapMembersInjector.injectAppRouter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(activityComponent.router()));
      AddressMapMembersInjector.injectRouter(instance, routerProvider.get());
      AddressMapMembersInjector.injectPresenter(instance, createAddressOnMapPresenter());
      return instance;
    }

    /**
     * Dialog screens go through BaseDialogFragment_MembersInjector, which sets analytics and the
     * activity router but no cache or credential store.
     */
    private SelectCityDialog injectCityDialog(SelectCityDialog instance) {
      BaseDialogFragment_MembersInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      BaseDialogFragment_MembersInjector.injectRouter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(activityComponent.router()));
      SelectCityDialogMembersInjector.injectRouter(instance, routerProvider.get());
      SelectCityDialogMembersInjector.injectPresenter(instance, createCityPresenter());
      return instance;
    }

    /**
     * Same base-class members as the map fragment; the presenter is a new SelectCityPresenter,
     * never the one given to SelectCityDialog.
     */
    private SelectCityFragment injectCityFragment(SelectCityFragment instance) {
      BaseFragmentInjector.injectRouter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectPreferences(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      SelectCityFragmentMembersInjector.injectRouter(instance, routerProvider.get());
      SelectCityFragmentMembersInjector.injectPresenter(instance, createCityPresenter());
      return instance;
    }

    /**
     * The only screen given the NavigatorHolder; it uses BaseFragment_MembersInjector rather than
     * BaseFragmentInjector, so no credential store is set and the cache arrives through
     * DeliveryFlowFragmentInjector instead.
     */
    private SelectDeliveryFlowFragment injectDeliveryFlowFragment(SelectDeliveryFlowFragment instance) {
      BaseFragment_MembersInjector.injectRouter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragment_MembersInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      DeliveryFlowFragmentInjector.injectAppCache(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      DeliveryFlowFragmentInjector.injectRouter(instance, routerProvider.get());
      DeliveryFlowFragmentInjector.injectHolder(instance, holderProvider.get());
      DeliveryFlowFragmentInjector.injectPresenter(instance, createSelectDeliveryFlowPresenter());
      return instance;
    }

    /**
     * Gets no flow router, only the activity router through the base dialog members.
     */
    private SelectDeliverySearchDialog injectSearchDialog(SelectDeliverySearchDialog instance) {
      BaseDialogFragment_MembersInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      BaseDialogFragment_MembersInjector.injectRouter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(activityComponent.router()));
      SelectDeliverySearchDialogInjector.injectPresenter(instance, createSelectDeliverySearchPresenter());
      return instance;
    }

    /**
     * Like the search dialog, only the base dialog members and a freshly built presenter.
     */
    private StopListDialog injectStopListDialog(StopListDialog instance) {
      BaseDialogFragment_MembersInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      BaseDialogFragment_MembersInjector.injectRouter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(activityComponent.router()));
      StopListDialogInjector.injectPresenter(instance, createStopListPresenter());
      return instance;
    }

    private RemoveItemsUseCase createStopListRouter() {
      return new RemoveItemsUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    /**
     * The address repository reaches this presenter four times: directly as the last argument and
     * inside three of the use cases built for it.
     */
    private SelectAddressOnMapPresenter createAddressOnMapPresenter() {
      return new SelectAddressOnMapPresenter(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.analytics()), createMapPresenterDependencies(), createAddressInteractor(), createDeliveryMapper(), createMapInteractor(), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()));
    }

    /**
     * createFlowInteractor is called again here, so city screens and the flow fragment never share
     * a DeliveryOptionsUseCase instance.
     */
    private SelectCityPresenter createCityPresenter() {
      return new SelectCityPresenter(createFlowInteractor(), sourceProvider.get(), createCityRouter());
    }

    private GetOrderById createCityRouter() {
      return new GetOrderById(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }
  }
}
