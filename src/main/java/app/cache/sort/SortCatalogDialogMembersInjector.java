/*
 * Assigns a presenter to a SortCatalogDialog by writing its presenter field directly; the class
 * keeps no state beyond this static setter.
 */
package app.cache.sort;

import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog;
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogPresenter;

import dagger.MembersInjector;

public final class SortCatalogDialogMembersInjector {

    public static void injectPresenter(SortCatalogDialog instance, SortCatalogPresenter presenter) {
        instance.presenter = presenter;
    }
}
