/*
 * Builds the dependency graph for the departments screens: an info flow fragment, a list and a
 * map. The Builder takes a FragmentModule and both parent components, all three explicitly, then
 * creates the private implementation. Its constructor memoizes the module's Router,
 * NavigatorHolder and BaseFragment bindings and one SectionMapper. Each inject(...) call sets the
 * base-class fields from the parent components, then the screen's own fields. Presenters and use
 * cases are built anew on every injection, while the flow router, holder and mapper are shared for
 * the component's lifetime.
 */
package app.di;

import navigation.BaseFragmentFactory;
import app.core.FragmentModule;
import navigation.HolderFactory;
import navigation.RouterFactory;
import departments.DepartmentsInfoFlowFragmentInjector;
import departments.view.DepartmentsListFragmentMembersInjector;
import departments2.DepartmentsMapFragmentInjector;
import app.usecase.GetCitiesUseCase;
import app.location2.FetchLocationUseCase;
import app.ui.base.BaseFragment_MembersInjector;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragmentInjector;
import cart2.GetCartUseCase;
import javax.inject.Provider;
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment;
import ru.obterel.android.feature.burger.departments.DepartmentsInfoPresenter;
import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment;
import ru.obterel.android.feature.burger.departments.list.DepartmentsListPresenter;
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment;
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapPresenter;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import mapper.SectionMapper;
import mapper.SectionMapperFactory;

public final class DepartmentsComponentFactory {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FragmentModule flowNavigationModule;

    private ApplicationComponent applicationComponent;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException immediately. Repeated calls overwrite the
     * previous value.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * No fallback applies here. The application component is never derived from the activity
     * component, so appComponent(...) must be called or this throws IllegalStateException. Each
     * call builds a separate component with fresh providers.
     */
    public DepartmentsComponent build() {
      Preconditions.checkBuilderRequirement(flowNavigationModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DepartmentsComponentImpl(flowNavigationModule, applicationComponent, activityComponent);
    }

    public Builder fragmentModule(FragmentModule flowNavigationModule) {
      this.flowNavigationModule = Preconditions.checkNotNull(flowNavigationModule);
      return this;
    }
  }

  private static final class DepartmentsComponentImpl implements DepartmentsComponent {
    private final DepartmentsComponentImpl self = this;

    private Provider<BaseFragment> infoPresenterProvider;

    /**
     * The flow's Router, created once on the first get() and reused afterwards. Only
     * DepartmentsInfoFlowFragment receives it.
     */
    private Provider<Router> mapPresenterProvider;

    /**
     * The flow's NavigatorHolder, memoized in the same way and also handed only to
     * DepartmentsInfoFlowFragment.
     */
    private Provider<NavigatorHolder> mapInteractorProvider;

    /**
     * A SectionMapper obtained without the module and memoized. Every DepartmentsInfoPresenter
     * built by this component shares the one mapper.
     */
    private Provider<SectionMapper> infoInteractorProvider;

    private final ActivityComponent activityComponent;

    private final ApplicationComponent applicationComponent;

    /**
     * The fields are set before initialize() so the providers exist before any inject(...) can
     * read them.
     */
    private DepartmentsComponentImpl(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam, ActivityComponent activityComponentParam) {

      this.activityComponent = activityComponentParam;
      this.applicationComponent = applicationComponentParam;
      initialize(flowNavigationModuleParam, applicationComponentParam, activityComponentParam);

    }

    /**
     * Each call builds a new presenter with a new GetCartUseCase and a new GetCitiesUseCase, plus
     * the shared SectionMapper as its third argument.
     */
    private DepartmentsInfoPresenter createInfoPresenter() {
      return new DepartmentsInfoPresenter(createInfoRepository(), createInfoInteractor(), infoInteractorProvider.get());
    }

    /**
     * The map presenter depends only on a location use case, built anew per call.
     */
    private DepartmentsMapPresenter createMapPresenter() {
      return new DepartmentsMapPresenter(createMapInteractor());
    }

    /**
     * Built from the address repository and the execution and post-execution thread pair.
     * checkNotNullFromComponent throws NullPointerException if the application component returns
     * null for any of them.
     */
    private FetchLocationUseCase createMapInteractor() {
      return new FetchLocationUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    /**
     * Cities come from the department repository, with the same thread pair as the other use
     * cases.
     */
    private GetCitiesUseCase createInfoInteractor() {
      return new GetCitiesUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    /**
     * Reads the cart repository.
     */
    private GetCartUseCase createInfoRepository() {
      return new GetCartUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private void initialize(final FragmentModule flowNavigationModuleParam, final ApplicationComponent applicationComponentParam, final ActivityComponent activityComponentParam) {


      // DoubleCheck runs each factory at most once per component, on the first get(). Concurrent
      // first calls still get the same instance.
      this.infoPresenterProvider = DoubleCheck.provider(BaseFragmentFactory.create(flowNavigationModuleParam));
      this.mapPresenterProvider = DoubleCheck.provider(RouterFactory.create(flowNavigationModuleParam));
      this.mapInteractorProvider = DoubleCheck.provider(HolderFactory.create(flowNavigationModuleParam));
      this.infoInteractorProvider = DoubleCheck.provider(SectionMapperFactory.getInstance());

    }

    @Override
    public void inject(DepartmentsListFragment frg) {
      injectListFragment(frg);
    }

    @Override
    public void inject(DepartmentsInfoFlowFragment frg) {
      injectInfoFragment(frg);
    }

    @Override
    public void inject(DepartmentsMapFragment frg) {
      injectMapFragment(frg);
    }

    /**
     * The base-class router field gets the activity-level router. The screen's own router and
     * holder fields get this flow's memoized pair, and its presenter is built fresh.
     */
    private DepartmentsInfoFlowFragment injectInfoFragment(DepartmentsInfoFlowFragment instance) {
      BaseFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      DepartmentsInfoFlowFragmentInjector.injectRouter(instance, mapPresenterProvider.get());
      DepartmentsInfoFlowFragmentInjector.injectHolder(instance, mapInteractorProvider.get());
      DepartmentsInfoFlowFragmentInjector.injectPresenter(instance, createInfoPresenter());
      return instance;
    }

    /**
     * Only the base-class fields are drawn from the parent components. The list presenter is
     * created with no dependencies and uses none of the flow's providers.
     */
    private DepartmentsListFragment injectListFragment(DepartmentsListFragment instance) {
      BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      DepartmentsListFragmentMembersInjector.injectPresenter(instance, new DepartmentsListPresenter());
      return instance;
    }

    /**
     * The map screen gets the four base-class fields and a new presenter. Like the list screen, it
     * receives no flow router or holder.
     */
    private DepartmentsMapFragment injectMapFragment(DepartmentsMapFragment instance) {
      BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      DepartmentsMapFragmentInjector.injectPresenter(instance, createMapPresenter());
      return instance;
    }
  }
}
