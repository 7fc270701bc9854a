/*
 * Binds a prompt panel on a ConstraintLayout root with a text and a button. bind casts the root
 * first, then requires the button and then the text by id, throwing with the name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Плашка с призывом подключить пуши
 */
public final class SuggestNotificationsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Not a child view: bind assigns the root itself here, so it is the same object getRoot
     * returns.
     */
    public final ConstraintLayout emptyLayout;

    public final GoulashButton switchNotificationBtn;

    public final TextView tvSuggestNotifications;

    private SuggestNotificationsBinding(ConstraintLayout rootView,
            ConstraintLayout emptyLayout, GoulashButton switchNotificationBtn, TextView tvSuggestNotifications) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.switchNotificationBtn = switchNotificationBtn;
        this.tvSuggestNotifications = tvSuggestNotifications;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SuggestNotificationsBinding bind(View rootView) {
        // Cast before the lookups, so a root of another type fails with ClassCastException
        // whatever children it holds.
        ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

        int id;
        missingId: {
            // The button is checked before the text; with both absent, the message names
            // switch_notification_btn.
            id = R.id.switch_notification_btn;
            GoulashButton switchNotificationBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchNotificationBtn == null) {
                break missingId;
            }

            id = R.id.tv_suggest_notifications;
            TextView tvSuggestNotifications = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestNotifications == null) {
                break missingId;
            }

            return new SuggestNotificationsBinding((ConstraintLayout) rootView, emptyLayout,
                    switchNotificationBtn, tvSuggestNotifications);
        }
        // The message is built from the id set just before the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
