/*
 * Writes a supplied HomePresenter straight into a HomeFragment's presenter field, so injection
 * code can set it from this package.
 */
package app.checkout2;

import ru.obterel.android.feature.catalog.screens.home.HomeFragment;
import ru.obterel.android.feature.catalog.screens.home.HomePresenter;

import dagger.MembersInjector;

public final class HomeFragmentPresenterInjector {
  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
