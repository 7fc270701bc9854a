/*
 * Assigns a supplied ChooseCardPresenter straight to a ChooseCardFragment's presenter field
 * through a static method, with no checks and no other work.
 */
package app.cartconfirm;

import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardPresenter;

import dagger.MembersInjector;

public final class ChooseCardMembersInjector {
    public static void injectPresenter(ChooseCardFragment instance, ChooseCardPresenter presenter) {
        instance.presenter = presenter;
    }
}
