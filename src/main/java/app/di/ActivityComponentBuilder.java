/*
 * Assembles the activity-level injector. The builder collects a module and the application
 * component; build checks that both were given and returns an implementation that owns its own
 * store of router and navigator holder. The inject methods copy that router, plus values read from
 * the application component, into the activity, fragment and bottom-sheet bases, and build a new
 * presenter for each injected activity.
 */
package app.di;

import app.core.ActivityHolder;
import cart2.CartErrorStream;
import catalog.UpdateCatalogUseCase;
import ru.obterel.android.presenter.BaseActivityPresenter;
import stoplist.CheckStopListUseCase;
import app.core.StoreHolder;
import app.ui.base.BaseFragment_MembersInjector;
import app.ui.base.BaseBottomSheet;
import app.ui.base.BaseDialogFragment_MembersInjector;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragment2;
import app.ui.base.BaseFragmentInjector;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Preconditions;
import ru.obterel.android.view.base.BaseActivity;

/**
 * Builds the per-activity component: one Cicerone (router and navigator holder) per activity,
 * over the application component.
 */
public final class ActivityComponentBuilder {
  private ActivityHolder module;

  private ApplicationComponent applicationComponent;

  private ActivityComponentBuilder() {
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  public ActivityComponentBuilder module(ActivityHolder module) {
    // checkNotNull throws NullPointerException at once, so a null argument fails here rather than
    // later at build.
    this.module = Preconditions.checkNotNull(module);
    return this;
  }

  public ActivityComponentBuilder applicationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
    return this;
  }

  public ActivityComponent build() {
    // Both setters must be called first; checkBuilderRequirement throws IllegalStateException
    // naming the missing class, and the module is checked before the application component.
    Preconditions.checkBuilderRequirement(module, ActivityHolder.class);
    Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
    // Each build makes a new implementation and therefore a new StoreHolder, so two activities
    // built this way do not share a router.
    return new ActivityComponentImpl(applicationComponent);
  }

  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ApplicationComponent applicationComponent;

    /** The activity's own Cicerone: one router and navigator holder per activity component. */
    private final StoreHolder store = new StoreHolder();

    private ActivityComponentImpl(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Reads the same store as router(), so the activity's holder and the router handed to its
     * screens come from one place.
     */
    private NavigatorHolder holder() {
      return store.getStoreValue();
    }

    @Override
    public ApplicationComponent applicationComponent() {
      return applicationComponent;
    }

    @Override
    public Router router() {
      return store.getStoreInstance();
    }

    @Override
    public void inject(BaseActivity activity) {
      activity.router = router();
      activity.holder = holder();
      // checkNotNullFromComponent throws NullPointerException if the application component hands
      // back null, failing the injection instead of leaving a null field.
      activity.appCache = Preconditions.checkNotNullFromComponent(applicationComponent.appCache());
      activity.networkState = Preconditions.checkNotNullFromComponent(applicationComponent.analytics());
      // A new presenter, with new use cases, is built on every inject call.
      activity.presenter = createBaseActivityPresenter();
    }

    /** The activity's presenter: cart errors to show, the stop-list check and the catalog refresh. */
    private BaseActivityPresenter createBaseActivityPresenter() {
      return new BaseActivityPresenter(
          new CartErrorStream(applicationComponent.cartApi(), applicationComponent.postExecutionThread()),
          new CheckStopListUseCase(applicationComponent.cartApi(), applicationComponent.executionThread(),
              applicationComponent.postExecutionThread()),
          new UpdateCatalogUseCase(applicationComponent.catalogApi(), applicationComponent.cartApi(),
              applicationComponent.executionThread(), applicationComponent.postExecutionThread()));
    }

    /**
     * Fragments of both bases and bottom sheets receive the activity's router from this component,
     * not a flow router.
     */
    @Override
    public void inject(BaseFragment fragment) {
      BaseFragment_MembersInjector.injectRouter(fragment, router());
      BaseFragment_MembersInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
    }

    @Override
    public void inject(BaseFragment2 fragment) {
      BaseFragmentInjector.injectRouter(fragment, router());
      // BaseFragment2 also receives the app cache as its preferences and the credential store,
      // which BaseFragment does not get here.
      BaseFragmentInjector.injectPreferences(fragment, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
      BaseFragmentInjector.injectCredentialStore(fragment, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
      BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
    }

    @Override
    public void inject(BaseBottomSheet dialog) {
      BaseDialogFragment_MembersInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
      BaseDialogFragment_MembersInjector.injectRouter(dialog, router());
    }
  }
}
