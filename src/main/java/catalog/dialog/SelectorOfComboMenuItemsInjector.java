/*
 * Writes dependencies straight into the fields of SelectorOfComboMenuItemsFragment: the app cache,
 * chat holder, presenter and router. Each static method sets exactly one field and does nothing
 * else. Callers must run them before the fragment reads those fields, and none of them checks for
 * null or for a value already set.
 */
package catalog.dialog;

import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsFragment;
import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsPresenter;

import dagger.MembersInjector;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

public final class SelectorOfComboMenuItemsInjector {
  public static void injectAppCache(SelectorOfComboMenuItemsFragment instance, AppCache appCache) {
    instance.appCache = appCache;
  }

  public static void injectHolder(SelectorOfComboMenuItemsFragment instance, NavigatorHolder holder) {
    instance.holder = holder;
  }

  public static void injectPresenter(SelectorOfComboMenuItemsFragment instance,
                                     SelectorOfComboMenuItemsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(SelectorOfComboMenuItemsFragment instance, Router router) {
    instance.router = router;
  }
}
