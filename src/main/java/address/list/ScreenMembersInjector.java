/*
 * Static setters that write a ChatHolder and a Router straight into an AddressFragment's holder
 * and router fields, so those fields must be visible from this package.
 */
package address.list;

import dagger.MembersInjector;

import v1.ChatHolder;
import com.github.terrakok.cicerone.Router;

public final class ScreenMembersInjector implements MembersInjector<AddressFragment> {
    public static void injectHolder(AddressFragment addressFragment, ChatHolder chatHolder) {
        addressFragment.holder = chatHolder;
    }

    public static void injectRouter(AddressFragment addressFragment, Router router) {
        addressFragment.router = router;
    }
}
