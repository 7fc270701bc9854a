/*
 * Dagger factory whose get delegates to provideRouter; create only wraps a module, so each factory
 * is tied to one FragmentModule.
 */
package navigation;

import app.core.FragmentModule;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory of FragmentModule: the router of the flow's own Cicerone.
 */
public final class RouterFactory implements Factory<Router> {
  private final FragmentModule module;

  public RouterFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }

  public static RouterFactory create(FragmentModule module) {
    return new RouterFactory(module);
  }

  public static Router provideRouter(FragmentModule instance) {
    // The router is the module's getStoreInstance value, and null throws rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.getStoreInstance());
  }
}
