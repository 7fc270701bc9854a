/*
 * Builds the dependency graph for the login flow: agreement, SMS code, SmsFragment2 and
 * login-from-cart screens. The Builder requires all three inputs explicitly, and build() creates
 * the private implementation. Its constructor memoizes the FragmentModule's Router,
 * NavigatorHolder and BaseFragment bindings. Each inject(...) call sets base-class fields from the
 * parent components, then the screen's own fields. Every use case reads userRepository() from the
 * application component. Presenters and use cases are new on each injection, while the flow router
 * is shared by all four screens.
 */
package app.di;

import navigation.BaseFragmentFactory;
import app.core.FragmentModule;
import navigation.HolderFactory;
import navigation.RouterFactory;
import agreement.AgreementFragmentInjector;
import login.sms.SmsFragmentInjector;
import app.ui.base.BaseFragment_MembersInjector;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragmentInjector;
import feature.login.LoginFromCartInjector;
import feature.login.SmsFragment2;
import feature.login.SmsFragment2Injector;
import javax.inject.Provider;
import app.usecase3.SaveUserUseCase;
import app.usecase3.VerifyCodeUseCase;
import app.usecase3.GetLoginTypesUseCase;
import app.usecase3.ObserveStringUseCase;
import app.usecase3.LoginUseCase;
import app.usecase3.RequestAuthUseCase;
import ru.obterel.android.feature.common.agreement.AgreementFragment;
import ru.obterel.android.feature.common.agreement.AgreementPresenter;
import ru.obterel.android.feature.login.LoginFromCartFragment;
import ru.obterel.android.feature.login.LoginFromCartPresenter;
import ru.obterel.android.feature.login.sms.SmsCodePresenter;
import ru.obterel.android.feature.login.sms.SmsFragment;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class LoginComponentFactory {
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
     * A null argument throws NullPointerException immediately. Calling again overwrites the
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
     * The application component is not derived from the activity component here. All three inputs
     * must be set, otherwise IllegalStateException names the missing one. Each call gives an
     * independent component.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(flowNavigationModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new LoginComponentImpl(flowNavigationModule, applicationComponent, activityComponent);
    }

    public Builder fragmentModule(FragmentModule flowNavigationModule) {
      this.flowNavigationModule = Preconditions.checkNotNull(flowNavigationModule);
      return this;
    }
  }

  private static final class LoginComponentImpl implements LoginComponent {
    private final LoginComponentImpl self = this;

    private Provider<BaseFragment> agreementInteractorProvider;

    /**
     * The flow's Router, created on the first get() and then handed to every screen of this
     * component.
     */
    private Provider<Router> loginInteractorProvider;

    /**
     * The flow's NavigatorHolder, memoized in the same way and passed only to SmsFragment2.
     */
    private Provider<NavigatorHolder> smsInteractorProvider;

    private final ActivityComponent activityComponent;

    private final ApplicationComponent applicationComponent;

    /**
     * Assignment precedes initialize(), and inject(...) must come after it because the providers
     * start out null.
     */
    private LoginComponentImpl(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam, ActivityComponent activityComponentParam) {

      this.activityComponent = activityComponentParam;
      this.applicationComponent = applicationComponentParam;
      initialize(flowNavigationModuleParam, applicationComponentParam, activityComponentParam);

    }

    /**
     * Each agreement presenter gets its own SaveUserUseCase.
     */
    private AgreementPresenter createAgreementPresenter() {
      return new AgreementPresenter(createAgreementInteractor());
    }

    /**
     * Every use case in this component is built from userRepository() plus the execution and
     * post-execution threads. A null from the application component throws NullPointerException
     * through checkNotNullFromComponent.
     */
    private VerifyCodeUseCase createCodeRepository() {
      return new VerifyCodeUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private LoginUseCase createSmsInteractor() {
      return new LoginUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private SaveUserUseCase createAgreementInteractor() {
      return new SaveUserUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private GetLoginTypesUseCase createLoginInteractor() {
      return new GetLoginTypesUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private void initialize(final FragmentModule flowNavigationModuleParam, final ApplicationComponent applicationComponentParam, final ActivityComponent activityComponentParam) {


      // DoubleCheck makes each factory run once per component, lazily, with locking for concurrent
      // first access.
      this.agreementInteractorProvider = DoubleCheck.provider(BaseFragmentFactory.create(flowNavigationModuleParam));
      this.loginInteractorProvider = DoubleCheck.provider(RouterFactory.create(flowNavigationModuleParam));
      this.smsInteractorProvider = DoubleCheck.provider(HolderFactory.create(flowNavigationModuleParam));

    }

    @Override
    public void inject(AgreementFragment frg) {
      injectAgreementFragment(frg);
    }

    /**
     * The parameter is named act but is an SmsFragment2. It goes to injectLoginActivity.
     */
    @Override
    public void inject(SmsFragment2 act) {
      injectLoginActivity(act);
    }

    @Override
    public void inject(SmsFragment frg) {
      injectSmsFragment(frg);
    }

    @Override
    public void inject(LoginFromCartFragment frg) {
      injectLoginFromCartFragment(frg);
    }

    /**
     * The base-class fields come first. Then the agreement screen gets the flow router and a new
     * presenter.
     */
    private AgreementFragment injectAgreementFragment(AgreementFragment instance) {
      BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      AgreementFragmentInjector.injectRouter(instance, loginInteractorProvider.get());
      AgreementFragmentInjector.injectPresenter(instance, createAgreementPresenter());
      return instance;
    }

    /**
     * Analytics reaches this screen through both the base-class injector and its own injector,
     * each with a separate analytics() call. The base router field gets the activity-level router,
     * and its own fields get the flow router and holder.
     */
    private SmsFragment2 injectLoginActivity(SmsFragment2 instance) {
      BaseFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      SmsFragment2Injector.injectRouter(instance, loginInteractorProvider.get());
      SmsFragment2Injector.injectHolder(instance, smsInteractorProvider.get());
      SmsFragment2Injector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      return instance;
    }

    /**
     * The cache is likewise fetched twice: once for the base-class field and once for the screen's
     * own. The screen also gets both routers in separate fields: appRouter is the activity-level
     * one and router is the flow's.
     */
    private LoginFromCartFragment injectLoginFromCartFragment(LoginFromCartFragment instance) {
      BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      LoginFromCartInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      LoginFromCartInjector.injectAppRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      LoginFromCartInjector.injectRouter(instance, loginInteractorProvider.get());
      LoginFromCartInjector.injectPresenter(instance, createLoginFromCartPresenter());
      return instance;
    }

    /**
     * The same two-router arrangement as the cart login screen, with a new SMS code presenter on
     * each injection.
     */
    private SmsFragment injectSmsFragment(SmsFragment instance) {
      BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      SmsFragmentInjector.injectAppRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      SmsFragmentInjector.injectRouter(instance, loginInteractorProvider.get());
      SmsFragmentInjector.injectPresenter(instance, createSmsCodePresenter());
      return instance;
    }

    /**
     * Takes appCache and a new GetLoginTypesUseCase.
     */
    private LoginFromCartPresenter createLoginFromCartPresenter() {
      return new LoginFromCartPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), createLoginInteractor());
    }

    private RequestAuthUseCase createSmsRouter() {
      return new RequestAuthUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private SmsCodePresenter createSmsCodePresenter() {
      // Arguments in order: credential store, VerifyCodeUseCase, ObserveStringUseCase,
      // RequestAuthUseCase and LoginUseCase, all four use cases new per call.
      return new SmsCodePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()), createCodeRepository(), createSmsApi(), createSmsRouter(), createSmsInteractor());
    }

    private ObserveStringUseCase createSmsApi() {
      // Unlike the other use cases here, this one is given only the repository and the
      // post-execution thread, with no execution thread.
      return new ObserveStringUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }
  }
}
