/*
 * Dagger factory whose get and static provideBaseFragment both read the module's context and cast
 * it to BaseFragment.
 */
package navigation;

import app.core.FragmentModule;
import app.ui.base.BaseFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory of FragmentModule: the flow fragment that owns the module.
 */
public final class BaseFragmentFactory implements Factory<BaseFragment> {
  private final FragmentModule module;

  public BaseFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseFragment get() {
    return provideBaseFragment(module);
  }

  public static BaseFragmentFactory create(FragmentModule module) {
    return new BaseFragmentFactory(module);
  }

  public static BaseFragment provideBaseFragment(FragmentModule instance) {
    // A context of another type throws ClassCastException, and a null one fails the non-null
    // check.
    return Preconditions.checkNotNullFromProvides((BaseFragment) instance.getContext());
  }
}
