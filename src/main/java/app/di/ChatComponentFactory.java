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
import app.ui.base.BaseActivity_MembersInjector;
import app.ui.base.BaseDialogFragment_MembersInjector;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragmentInjector;
import app.api.ChatApi;
import chat.ChatNavigator;
import app.repository.ChatRepository;
import chat.ChatRouter;
import ru.obterel.android.network.service.ChatService;
import chat.ChatStorage;
import chat.ChatTracker;
import javax.inject.Provider;
import ru.obterel.android.feature.chat.ImageDialogFragment;
import ru.obterel.android.feature.chat.MessagesFragment;
import ru.obterel.android.feature.chat.MessagesPresenter;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ChatComponentFactory {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FragmentModule flowNavigationModule;

    private ApplicationComponent applicationComponent;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder setActivityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ChatComponent build() {
      Preconditions.checkBuilderRequirement(flowNavigationModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new ChatComponentImpl(flowNavigationModule, applicationComponent, activityComponent);
    }

    public Builder setFlowNavigationModule(FragmentModule flowNavigationModule) {
      this.flowNavigationModule = Preconditions.checkNotNull(flowNavigationModule);
      return this;
    }
  }

  private static final class ChatComponentImpl implements ChatComponent {
    private final ChatComponentImpl self = this;

    private Provider<BaseFragment> chatTrackerProvider;

    private Provider<Router> chatRepositoryProvider;

    private Provider<NavigatorHolder> chatServiceProvider;

    private final ActivityComponent activityComponent;

    private final ApplicationComponent applicationComponent;

    private ChatComponentImpl(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam, ActivityComponent activityComponentParam) {

      this.activityComponent = activityComponentParam;
      this.applicationComponent = applicationComponentParam;
      initialize(flowNavigationModuleParam, applicationComponentParam, activityComponentParam);

    }

    private UpdateFlagUseCase createChatInteractor() {
      return new UpdateFlagUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.flagStorage()), Preconditions.checkNotNullFromComponent(applicationComponent.executionScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.postScheduler()));
    }

    private ChatRouter createChatRouter() {
      return new ChatRouter(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.postScheduler()));
    }

    private ChatRepository createChatRepository() {
      return new ChatRepository(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.postScheduler()));
    }

    private ChatTracker createChatTracker() {
      return new ChatTracker(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.postScheduler()));
    }

    private ChatApi createChatApi() {
      return new ChatApi(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.postScheduler()));
    }

    private GetFlagUseCase createChatMapper() {
      return new GetFlagUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.flagStorage()), Preconditions.checkNotNullFromComponent(applicationComponent.executionScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.postScheduler()));
    }

    private ChatService createChatService() {
      return new ChatService(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.postScheduler()));
    }

    private ChatStorage createChatStorage() {
      return new ChatStorage(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.postScheduler()));
    }

    private void initialize(final FragmentModule flowNavigationModuleParam, final ApplicationComponent applicationComponentParam, final ActivityComponent activityComponentParam) {


      this.chatTrackerProvider = DoubleCheck.provider(BaseFragmentFactory.provideBaseFragment(flowNavigationModuleParam));
      this.chatRepositoryProvider = DoubleCheck.provider(RouterFactory.provideRouter(flowNavigationModuleParam));
      this.chatServiceProvider = DoubleCheck.provider(HolderFactory.provideHolder(flowNavigationModuleParam));

    }

    @Override
    public void inject(ImageDialogFragment frg) {
      injectChatFragment(frg);
    }

    @Override
    public void inject(MessagesFragment frg) {
      injectMessagesFragment(frg);
    }

    @Override
    public void inject2(RouterActivity act) {
      injectActivity(act);
    }

    private RouterActivity injectActivity(RouterActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      ChatInjector.injectRouter(instance, chatRepositoryProvider.get());
      ChatInjector.injectHolder(instance, chatServiceProvider.get());
      return instance;
    }

    private ImageDialogFragment injectChatFragment(ImageDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      BaseDialogFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));

      ChatComponentInjector.injectRouter(instance, chatRepositoryProvider.get());
      return instance;
    }

    private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
      BaseFragmentInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.tracker()));
      BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferences()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
      BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));

      MessagesFragmentInjector.injectRouter(instance, chatRepositoryProvider.get());
      MessagesFragmentInjector.injectPresenter(instance, createMessagesPresenter());
      return instance;
    }

    private MessagesPresenter createMessagesPresenter() {
      return new MessagesPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), Preconditions.checkNotNullFromComponent(applicationComponent.tracker()), Preconditions.checkNotNullFromComponent(applicationComponent.api()), createChatService(), createChatRepository(), createChatTracker(), createChatApi(), createChatRouter(), createChatNavigator(), createChatInteractor(), createChatMapper(), createChatStorage());
    }

    private ChatNavigator createChatNavigator() {
      return new ChatNavigator(Preconditions.checkNotNullFromComponent(applicationComponent.api()), Preconditions.checkNotNullFromComponent(applicationComponent.executionScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.postScheduler()));
    }
  }
}
