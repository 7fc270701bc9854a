/*
 * Static setters that write a ChatHolder and a Router straight into an AddressFragment's holder
 * and router fields, so those fields must be visible from this package.
 */
package address.list;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

public final class ScreenMembersInjector {
    public static void injectHolder(AddressFragment addressFragment, NavigatorHolder chatHolder) {
        addressFragment.holder = chatHolder;
    }

    public static void injectRouter(AddressFragment addressFragment, Router router) {
        addressFragment.router = router;
    }
}
