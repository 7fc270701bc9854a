/*
 * Dagger factory whose get delegates to the static provideHolder, which reads the module's
 * getStoreValue and rejects null through checkNotNullFromProvides.
 */
package navigation;

import app.core.FragmentModule;
import com.github.terrakok.cicerone.NavigatorHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory of FragmentModule: the navigator holder of the flow's own Cicerone.
 */
public final class HolderFactory implements Factory<NavigatorHolder> {
  private final FragmentModule module;

  public HolderFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideHolder(module);
  }

  public static HolderFactory create(FragmentModule module) {
    return new HolderFactory(module);
  }

  public static NavigatorHolder provideHolder(FragmentModule instance) {
    // The holder comes straight from the module, and a null value throws instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.getStoreValue());
  }
}
