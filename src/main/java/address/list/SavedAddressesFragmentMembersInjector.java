/*
 * Static setters that assign a SavedAddressesPresenter and a Router to fields of a
 * SavedAddressesRedesignFragment.
 */
package address.list;

import ru.obterel.android.feature.burger.address.SavedAddressesPresenter;
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class SavedAddressesFragmentMembersInjector {
    /**
     * The fragment is in another package, so its presenter and router fields must be public for
     * these direct assignments to compile.
     */
    public static void injectPresenter(SavedAddressesRedesignFragment savedAddressesRedesignFragment, SavedAddressesPresenter savedAddressesPresenter) {
        savedAddressesRedesignFragment.presenter = savedAddressesPresenter;
    }

    public static void injectRouter(SavedAddressesRedesignFragment savedAddressesRedesignFragment, Router router) {
        savedAddressesRedesignFragment.router = router;
    }
}
