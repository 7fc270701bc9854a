/*
 * Builds the dependency graph for the launch flow: LaunchFragment, TutorialFlowFragment and
 * ScreenFragment. The Builder needs a FragmentModule and an activity component. The application
 * component can be given explicitly or is taken from the activity component. The private
 * implementation memoizes the module's Router, NavigatorHolder and BaseFragment bindings when it
 * is constructed. Each inject(...) call then fills the base-class fields from the parent
 * components and the screen's own fields from those providers. Screens that take both an
 * activity-level router and the flow router get the two in separate fields.
 */
package app.di;

import navigation.BaseFragmentFactory;
import app.core.FragmentModule;
import navigation.HolderFactory;
import navigation.RouterFactory;
import app.usecase3.GetSettingsUseCase;
import app.screen.LaunchFragmentMembersInjector;
import app.screen.ScreenFragment;
import app.screen.AppRouterMembersInjector;
import app.ui.base.BaseFragment_MembersInjector;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragmentInjector;
import cart2.RefreshCartUseCase;
import onboarding.TutorialFlowFragment;
import progress.ProgressFragmentInjector;
import javax.inject.Provider;
import ru.obterel.android.feature.launch.LaunchFragment;
import ru.obterel.android.feature.launch.LaunchPresenter;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class LaunchComponentFactory {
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
     * The activity's router, which the flow's screens exit to; the same one the activity component
     * hands out, so the flow reads it from there.
     */
    public Builder activityRouter(Router activityRouter) {
      Preconditions.checkNotNull(activityRouter);
      return this;
    }

    /**
     * A null argument throws NullPointerException immediately. A later call replaces an earlier
     * one.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Takes precedence over the activity component's application component when both are
     * available.
     */
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each call creates an independent component. Once the fallback below has run, its result
     * stays in this builder for later builds.
     */
    public LaunchComponent build() {
      // Without an explicit application component the flow takes the one its activity component was built on.
      if (applicationComponent == null && activityComponent != null) {
        applicationComponent = activityComponent.applicationComponent();
      }
      // Validation follows the fallback, so only a missing FragmentModule, or a missing activity
      // component with no application component either, throws IllegalStateException.
      Preconditions.checkBuilderRequirement(flowNavigationModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new LaunchComponentImpl(flowNavigationModule, applicationComponent, activityComponent);
    }

    public Builder fragmentModule(FragmentModule flowNavigationModule) {
      this.flowNavigationModule = Preconditions.checkNotNull(flowNavigationModule);
      return this;
    }
  }

  private static final class LaunchComponentImpl implements LaunchComponent {
    private final LaunchComponentImpl self = this;

    private Provider<BaseFragment> launchInteractorProvider;

    /**
     * The flow's Router, built on the first get() and then shared by ScreenFragment,
     * LaunchFragment and TutorialFlowFragment.
     */
    private Provider<Router> launchRepositoryProvider;

    /**
     * The flow's NavigatorHolder, memoized the same way. ScreenFragment is the only screen given
     * it.
     */
    private Provider<NavigatorHolder> launchServiceProvider;

    private final ActivityComponent activityComponent;

    private final ApplicationComponent applicationComponent;

    /**
     * The parent components are stored before initialize() runs. Any inject(...) relies on the
     * providers set there.
     */
    private LaunchComponentImpl(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam, ActivityComponent activityComponentParam) {

      this.activityComponent = activityComponentParam;
      this.applicationComponent = applicationComponentParam;
      initialize(flowNavigationModuleParam, applicationComponentParam, activityComponentParam);

    }

    /**
     * Reads sessionApi() rather than a repository, plus the execution and post-execution thread
     * pair. A null from any of these makes checkNotNullFromComponent throw NullPointerException.
     */
    private GetSettingsUseCase createLaunchInteractor() {
      return new GetSettingsUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.sessionApi()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private void initialize(final FragmentModule flowNavigationModuleParam, final ApplicationComponent applicationComponentParam, final ActivityComponent activityComponentParam) {


      // Each DoubleCheck wrapper calls its factory once, on the first get(), and caches the result
      // for this component.
      this.launchInteractorProvider = DoubleCheck.provider(BaseFragmentFactory.create(flowNavigationModuleParam));
      this.launchRepositoryProvider = DoubleCheck.provider(RouterFactory.create(flowNavigationModuleParam));
      this.launchServiceProvider = DoubleCheck.provider(HolderFactory.create(flowNavigationModuleParam));

    }

    @Override
    public void inject(LaunchFragment frg) {
      injectLaunchFragment(frg);
    }

    @Override
    public void inject(TutorialFlowFragment frg) {
      injectFragment(frg);
    }

    /**
     * The parameter is named act but is a ScreenFragment. It is routed to injectActivity below.
     */
    @Override
    public void inject(ScreenFragment act) {
      injectActivity(act);
    }

    /**
     * Only the router and analytics base-class fields are set here. The screen's own fields then
     * receive the flow router and holder.
     */
    private ScreenFragment injectActivity(ScreenFragment instance) {
      BaseFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      AppRouterMembersInjector.injectRouter(instance, launchRepositoryProvider.get());
      AppRouterMembersInjector.injectHolder(instance, launchServiceProvider.get());
      return instance;
    }

    /**
     * Sets all four base-class fields, then the screen's own.
     */
    private LaunchFragment injectLaunchFragment(LaunchFragment instance) {
      BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      // The two router fields get different objects. appRouter holds the activity-level router
      // from activityComponent, and router holds the flow's memoized one.
      LaunchFragmentMembersInjector.injectAppRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      LaunchFragmentMembersInjector.injectRouter(instance, launchRepositoryProvider.get());
      // A new LaunchPresenter is created per injection, with its own use cases.
      LaunchFragmentMembersInjector.injectPresenter(instance, createLaunchPresenter());
      return instance;
    }

    /**
     * Receives the same pair of routers as LaunchFragment, through the progress injector, but no
     * presenter.
     */
    private TutorialFlowFragment injectFragment(TutorialFlowFragment instance) {
      BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      ProgressFragmentInjector.injectAppRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      ProgressFragmentInjector.injectRouter(instance, launchRepositoryProvider.get());
      return instance;
    }

    private LaunchPresenter createLaunchPresenter() {
      // Wires appCache, a new GetSettingsUseCase and a new RefreshCartUseCase, in that order.
      return new LaunchPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), createLaunchInteractor(), createLaunchNavigator());
    }

    private RefreshCartUseCase createLaunchNavigator() {
      // Reads the cart repository with the usual thread pair. Each call yields a separate
      // instance.
      return new RefreshCartUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }
  }
}
