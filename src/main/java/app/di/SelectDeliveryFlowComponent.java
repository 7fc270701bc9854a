package app.di;

import navigation.FragmentModule;
import navigation.HolderFactory;
import navigation.RouterFactory;
import search.SearchInteractor;
import app.location2.GetGeoLocationUseCase;
import app.location2.LoadCheckoutDataUseCase;
import base.BaseDialogInjector;
import base.BaseFlowFragmentInjector;
import base.BaseFragmentInjector;
import delivery.DeliveryFlowFragmentInjector;
import cart.CityRouter;
import cart.DeliveryMapper;
import cart2.GetCartItemByIdUseCase;
import cart2.GetCartUseCase;
import cart2.RemoveItemsUseCase;
import city.CityDialogInjector;
import city.CityFragmentInjector;
import map.MapFragmentInjector;
import flow.FlowInteractor;
import address.AddressInteractor;
import address.SearchRepository;
import deliverysearch.SearchDialogInjector;
import user.GetAddressesUseCase;
import stoplist.StopListDialogInjector;
import v1.j_2;
import v1.p_2;
import mapper.CityMapper;
import citydata.CityMapperFactory;
import citydata.CityState;
import citydata.CityStateFactory;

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

public final class SelectDeliveryFlowComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FragmentModule flowNavigationModule;

    private ApplicationComponent applicationComponent;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = v4.d_2.b(activityComponent);
      return this;
    }

    public Builder flowNavigationModule(FragmentModule flowNavigationModule) {
      this.flowNavigationModule = v4.d_2.b(flowNavigationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = v4.d_2.b(applicationComponent);
      return this;
    }

    public FlowComponent build() {
      v4.d_2.a(flowNavigationModule, FragmentModule.class);
      v4.d_2.a(applicationComponent, ApplicationComponent.class);
      v4.d_2.a(activityComponent, ActivityComponent.class);
      return new SelectDeliveryFlowComponentImpl(flowNavigationModule, applicationComponent, activityComponent);
    }
  }

  private static final class SelectDeliveryFlowComponentImpl implements FlowComponent {
    private final SelectDeliveryFlowComponentImpl self = this;

    private final ApplicationComponent applicationComponent;

    private final ActivityComponent activityComponent;

    private k5.a_2<p_2> routerProvider;

    private k5.a_2<j_2> holderProvider;

    private k5.a_2<CityMapper> sourceProvider;

    private k5.a_2<CityState> stateProvider;

    private SelectDeliveryFlowComponentImpl(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam, ActivityComponent activityComponentParam) {
      this.activityComponent = activityComponentParam;
      this.applicationComponent = applicationComponentParam;
      initProviders(flowNavigationModuleParam, applicationComponentParam, activityComponentParam);
    }

    private SelectDeliveryFlowPresenter createSelectDeliveryFlowPresenter() {
      return new SelectDeliveryFlowPresenter(createFlowInteractor());
    }

    private SelectDeliverySearchPresenter createSelectDeliverySearchPresenter() {
      return new SelectDeliverySearchPresenter(createSearchInteractor(), createCityRepository(), createSearchRepository(), stateProvider.get());
    }

    private DeliveryMapper createDeliveryMapper() {
      return new DeliveryMapper(v4.d_2.d(applicationComponent.getCartRepository()), v4.d_2.d(applicationComponent.getUserAddressRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private StopListPresenter createStopListPresenter() {
      return new StopListPresenter(createCityInteractor(), createStopListRouter(), createStopListInteractor());
    }

    private GetCartItemByIdUseCase createStopListInteractor() {
      return new GetCartItemByIdUseCase(v4.d_2.d(applicationComponent.getCartRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private AddressInteractor createAddressInteractor() {
      return new AddressInteractor(v4.d_2.d(applicationComponent.getGeoRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private FlowInteractor createFlowInteractor() {
      return new FlowInteractor(v4.d_2.d(applicationComponent.getDepartmentRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private GetCartUseCase createCityInteractor() {
      return new GetCartUseCase(v4.d_2.d(applicationComponent.getCartRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private GetGeoLocationUseCase createMapInteractor() {
      return new GetGeoLocationUseCase(v4.d_2.d(applicationComponent.getGeoRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private LoadCheckoutDataUseCase createMapPresenterDependencies() {
      return new LoadCheckoutDataUseCase(v4.d_2.d(applicationComponent.getGeoRepository()), v4.d_2.d(applicationComponent.getDepartmentRepository()), v4.d_2.d(applicationComponent.getCartRepository()), v4.d_2.d(applicationComponent.getUserRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private SearchInteractor createSearchInteractor() {
      return new SearchInteractor(v4.d_2.d(applicationComponent.getDepartmentRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private SearchRepository createSearchRepository() {
      return new SearchRepository(v4.d_2.d(applicationComponent.getGeoRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private GetAddressesUseCase createCityRepository() {
      return new GetAddressesUseCase(v4.d_2.d(applicationComponent.getUserRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private void initProviders(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam,
        ActivityComponent activityComponentParam) {
      this.routerProvider = v4.a_2.b(RouterFactory.create(flowNavigationModuleParam));
      this.holderProvider = v4.a_2.b(HolderFactory.create(flowNavigationModuleParam));
      this.sourceProvider = v4.a_2.b(CityMapperFactory.create());
      this.stateProvider = v4.a_2.b(CityStateFactory.create());
    }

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

    private SelectAddressOnMapFragment injectMapFragment(SelectAddressOnMapFragment instance) {
      BaseFragmentInjector.injectAnalyticsUtility(instance, v4.d_2.d(applicationComponent.getAnalyticsUtility()));
      BaseFragmentInjector.injectDeviceInfo(instance, v4.d_2.d(applicationComponent.getDeviceInfo()));
      BaseFragmentInjector.injectActivityUtility(instance, v4.d_2.d(activityComponent.getActivityUtility()));
      BaseFragmentInjector.injectUtility(instance, v4.d_2.d(applicationComponent.getUtility()));
      MapFragmentInjector.injectUtility(instance, v4.d_2.d(activityComponent.getActivityUtility()));
      MapFragmentInjector.injectRouter(instance, routerProvider.get());
      MapFragmentInjector.injectPresenter(instance, createAddressOnMapPresenter());
      return instance;
    }

    private SelectCityDialog injectCityDialog(SelectCityDialog instance) {
      BaseDialogInjector.injectUtility(instance, v4.d_2.d(applicationComponent.getUtility()));
      BaseDialogInjector.injectActivityUtility(instance, v4.d_2.d(activityComponent.getActivityUtility()));
      CityDialogInjector.injectRouter(instance, routerProvider.get());
      CityDialogInjector.injectPresenter(instance, createCityPresenter());
      return instance;
    }

    private SelectCityFragment injectCityFragment(SelectCityFragment instance) {
      BaseFragmentInjector.injectAnalyticsUtility(instance, v4.d_2.d(applicationComponent.getAnalyticsUtility()));
      BaseFragmentInjector.injectDeviceInfo(instance, v4.d_2.d(applicationComponent.getDeviceInfo()));
      BaseFragmentInjector.injectActivityUtility(instance, v4.d_2.d(activityComponent.getActivityUtility()));
      BaseFragmentInjector.injectUtility(instance, v4.d_2.d(applicationComponent.getUtility()));
      CityFragmentInjector.injectRouter(instance, routerProvider.get());
      CityFragmentInjector.injectPresenter(instance, createCityPresenter());
      return instance;
    }

    private SelectDeliveryFlowFragment injectDeliveryFlowFragment(SelectDeliveryFlowFragment instance) {
      BaseFlowFragmentInjector.injectActivityUtility(instance, v4.d_2.d(activityComponent.getActivityUtility()));
      BaseFlowFragmentInjector.injectUtility(instance, v4.d_2.d(applicationComponent.getUtility()));
      DeliveryFlowFragmentInjector.injectUtility(instance, v4.d_2.d(applicationComponent.getAnalyticsUtility()));
      DeliveryFlowFragmentInjector.injectRouter(instance, routerProvider.get());
      DeliveryFlowFragmentInjector.injectHolder(instance, holderProvider.get());
      DeliveryFlowFragmentInjector.injectPresenter(instance, createSelectDeliveryFlowPresenter());
      return instance;
    }

    private SelectDeliverySearchDialog injectSearchDialog(SelectDeliverySearchDialog instance) {
      BaseDialogInjector.injectUtility(instance, v4.d_2.d(applicationComponent.getUtility()));
      BaseDialogInjector.injectActivityUtility(instance, v4.d_2.d(activityComponent.getActivityUtility()));
      SearchDialogInjector.injectPresenter(instance, createSelectDeliverySearchPresenter());
      return instance;
    }

    private StopListDialog injectStopListDialog(StopListDialog instance) {
      BaseDialogInjector.injectUtility(instance, v4.d_2.d(applicationComponent.getUtility()));
      BaseDialogInjector.injectActivityUtility(instance, v4.d_2.d(activityComponent.getActivityUtility()));
      StopListDialogInjector.injectPresenter(instance, createStopListPresenter());
      return instance;
    }

    private RemoveItemsUseCase createStopListRouter() {
      return new RemoveItemsUseCase(v4.d_2.d(applicationComponent.getCartRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }

    private SelectAddressOnMapPresenter createAddressOnMapPresenter() {
      return new SelectAddressOnMapPresenter(v4.d_2.d(applicationComponent.getUtility()), createMapPresenterDependencies(), createAddressInteractor(), createDeliveryMapper(), createMapInteractor(), v4.d_2.d(applicationComponent.getGeoRepository()));
    }

    private SelectCityPresenter createCityPresenter() {
      return new SelectCityPresenter(createFlowInteractor(), sourceProvider.get(), createCityRouter());
    }

    private CityRouter createCityRouter() {
      return new CityRouter(v4.d_2.d(applicationComponent.getCartRepository()), v4.d_2.d(applicationComponent.getExecutionScheduler()), v4.d_2.d(applicationComponent.getPostExecutionScheduler()));
    }
  }
}
