/*
 * Builds the dependency graph for the chat screens. The Builder collects a FragmentModule, an
 * ApplicationComponent and an ActivityComponent, and build() turns them into the private
 * implementation. Its constructor wraps the module's Router, NavigatorHolder and BaseFragment
 * factories in memoizing providers. Each inject(...) call first sets a screen's base-class fields
 * from the two parent components, then the screen's own fields. The flow Router and
 * NavigatorHolder are shared by every screen injected through one component, while the
 * MessagesPresenter and its nine use cases are built anew on every MessagesFragment injection.
 */
package app.di;

import navigation.BaseFragmentFactory;
import app.core.FragmentModule;
import navigation.HolderFactory;
import navigation.RouterFactory;
import app.bonus.interactor.GetFlagUseCase;
import app.bonus.interactor.UpdateFlagUseCase;
import app.chat.mvp.ChatComponentInjector;
import app.chat.mvp.ChatInjector;
import app.chat.mvp.MessagesFragmentInjector;
import app.chat.mvp.RouterActivity;
import app.ui.base.BaseFragment_MembersInjector;
import app.ui.base.BaseDialogFragment_MembersInjector;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragmentInjector;
import app.domain.usecase.IndexCheckUseCase;
import app.domain.usecase.IdCheckUseCase;
import app.domain.usecase.BytesCheckUseCase;
import app.domain.usecase.FlagUseCase;
import app.domain.usecase.PagedUseCase;
import app.domain.usecase.ChannelStatusUseCase;
import app.domain.usecase.StringCheckUseCase;
import javax.inject.Provider;
import ru.obterel.android.feature.chat.ImageDialogFragment;
import ru.obterel.android.feature.chat.MessagesFragment;
import ru.obterel.android.feature.chat.MessagesPresenter;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ChatComponentFactory {
  /**
   * Each call returns a new Builder, so components built through separate builders get separate
   * providers and share no flow router or holder.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required input and the source of the flow's Router, NavigatorHolder and BaseFragment
     * bindings. Nothing fills it in automatically, so build() throws unless fragmentModule(...)
     * was called.
     */
    private FragmentModule flowNavigationModule;

    /**
     * May stay null until build(), which then takes it from the activity component.
     */
    private ApplicationComponent applicationComponent;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * The activity's router, which the flow's screens exit to; the same one the activity component
     * hands out, so the flow reads it from there.
     */
    public Builder router(Router activityRouter) {
      Preconditions.checkNotNull(activityRouter);
      return this;
    }

    /**
     * A null argument throws NullPointerException here rather than at build(). A later call
     * replaces the earlier value, so the last one wins.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * An explicit value set here is kept by build(). The activity component's application
     * component is only read when this was never called.
     */
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Can be called more than once, and each call yields an independent component with its own
     * memoized router and holder. The fallback below writes into this builder, so later builds
     * reuse the application component filled in by the first one.
     */
    public ChatComponent build() {
      // Without an explicit application component the flow takes the one its activity component was built on.
      if (applicationComponent == null && activityComponent != null) {
        applicationComponent = activityComponent.applicationComponent();
      }
      // The checks run after the fallback, so an unset application component only fails when the
      // activity component is missing too. Any missing input throws IllegalStateException naming
      // the missing class.
      Preconditions.checkBuilderRequirement(flowNavigationModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new ChatComponentImpl(flowNavigationModule, applicationComponent, activityComponent);
    }

    public Builder fragmentModule(FragmentModule flowNavigationModule) {
      this.flowNavigationModule = Preconditions.checkNotNull(flowNavigationModule);
      return this;
    }
  }

  private static final class ChatComponentImpl implements ChatComponent {
    private final ChatComponentImpl self = this;

    private Provider<BaseFragment> chatTrackerProvider;

    /**
     * The flow's Router. The first get() creates it from the FragmentModule and every later get()
     * on this component returns that same object. This is how ImageDialogFragment,
     * MessagesFragment and RouterActivity end up sharing one flow router.
     */
    private Provider<Router> chatRepositoryProvider;

    /**
     * The flow's NavigatorHolder, memoized in the same way. Only RouterActivity receives it.
     */
    private Provider<NavigatorHolder> chatServiceProvider;

    /**
     * The parent components are kept rather than their values. Every injection calls router(),
     * analytics(), appCache() and so on again.
     */
    private final ActivityComponent activityComponent;

    private final ApplicationComponent applicationComponent;

    /**
     * The fields are assigned before initialize() so the object is complete before any provider is
     * set up. The providers stay null until initialize() returns, so no inject(...) may run
     * earlier.
     */
    private ChatComponentImpl(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam, ActivityComponent activityComponentParam) {

      this.activityComponent = activityComponentParam;
      this.applicationComponent = applicationComponentParam;
      initialize(flowNavigationModuleParam, applicationComponentParam, activityComponentParam);

    }

    /**
     * Every use case built here takes a data source plus the execution and post-execution thread
     * pair from the application component. checkNotNullFromComponent throws NullPointerException
     * if any of them comes back null. This one and GetFlagUseCase read sessionApi(); the others
     * read api(). Nothing is cached: each call builds a new instance.
     */
    private UpdateFlagUseCase createChatInteractor() {
      return new UpdateFlagUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.sessionApi()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private FlagUseCase createChatRouter() {
      return new FlagUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private BytesCheckUseCase createChatRepository() {
      return new BytesCheckUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private StringCheckUseCase createChatTracker() {
      return new StringCheckUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private IndexCheckUseCase createChatApi() {
      return new IndexCheckUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private GetFlagUseCase createChatMapper() {
      return new GetFlagUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.sessionApi()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private PagedUseCase createChatService() {
      return new PagedUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private ChannelStatusUseCase createChatStorage() {
      return new ChannelStatusUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }

    private void initialize(final FragmentModule flowNavigationModuleParam, final ApplicationComponent applicationComponentParam, final ActivityComponent activityComponentParam) {


      // DoubleCheck makes each factory run at most once per component, lazily on the first get().
      // It locks so that concurrent first calls still end up with a single instance.
      this.chatTrackerProvider = DoubleCheck.provider(BaseFragmentFactory.create(flowNavigationModuleParam));
      this.chatRepositoryProvider = DoubleCheck.provider(RouterFactory.create(flowNavigationModuleParam));
      this.chatServiceProvider = DoubleCheck.provider(HolderFactory.create(flowNavigationModuleParam));

    }

    /**
     * Each inject overload only picks the matching private injector. Overload resolution on the
     * argument's static type decides which fields get set.
     */
    @Override
    public void inject(ImageDialogFragment frg) {
      injectChatFragment(frg);
    }

    @Override
    public void inject(MessagesFragment frg) {
      injectMessagesFragment(frg);
    }

    @Override
    public void inject(RouterActivity act) {
      injectActivity(act);
    }

    /**
     * Two routers reach RouterActivity. The base-class field gets the activity-level router from
     * activityComponent, while the ChatInjector fields get this flow's memoized router and
     * NavigatorHolder.
     */
    private RouterActivity injectActivity(RouterActivity instance) {
      BaseFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      ChatInjector.injectRouter(instance, chatRepositoryProvider.get());
      ChatInjector.injectHolder(instance, chatServiceProvider.get());
      return instance;
    }

    /**
     * The dialog gets only analytics, the activity router and the flow router. It receives no
     * presenter and no NavigatorHolder.
     */
    private ImageDialogFragment injectChatFragment(ImageDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      BaseDialogFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));

      ChatComponentInjector.injectRouter(instance, chatRepositoryProvider.get());
      return instance;
    }

    /**
     * The base-class fields come first: cache, credential store, activity router and analytics.
     * Then come the flow router and a freshly built presenter.
     */
    private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
      BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      MessagesFragmentInjector.injectRouter(instance, chatRepositoryProvider.get());
      // A new presenter is built per injection. If the same fragment instance is injected twice,
      // it ends up holding a second presenter with its own use cases.
      MessagesFragmentInjector.injectPresenter(instance, createMessagesPresenter());
      return instance;
    }

    private MessagesPresenter createMessagesPresenter() {
      // The constructor receives the application component's context, appCache and api, followed
      // by nine new use cases in order: PagedUseCase, BytesCheckUseCase, StringCheckUseCase,
      // IndexCheckUseCase, FlagUseCase, IdCheckUseCase, UpdateFlagUseCase, GetFlagUseCase and
      // ChannelStatusUseCase.
      return new MessagesPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), Preconditions.checkNotNullFromComponent(applicationComponent.api()), createChatService(), createChatRepository(), createChatTracker(), createChatApi(), createChatRouter(), createChatNavigator(), createChatInteractor(), createChatMapper(), createChatStorage());
    }

    private IdCheckUseCase createChatNavigator() {
      return new IdCheckUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
    }
  }
}
