/*
 * Binds an empty-state layout made of a RelativeLayout root, a message text and a button. bind
 * casts the root first, then requires the message and the button, throwing with the name of
 * whichever it finds missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class EmptyMessageBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; bind stores the root under both names.
     */
    public final RelativeLayout emptyLayout;

    public final TextView emptyMessage;

    public final Button emptyMessageButton;

    private EmptyMessageBinding(RelativeLayout rootView, RelativeLayout emptyLayout, TextView emptyMessage,
            Button emptyMessageButton) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.emptyMessage = emptyMessage;
        this.emptyMessageButton = emptyMessageButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static EmptyMessageBinding bind(View rootView) {
        // Cast before any lookup, so a root of the wrong type fails with ClassCastException even
        // if both children exist.
        RelativeLayout emptyLayout = (RelativeLayout) rootView;

        int id;
        missingId: {
            // The message is checked before the button; with both absent, the exception names
            // empty_message.
            id = R.id.empty_message;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }

            id = R.id.empty_message_button;
            Button emptyMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessageButton == null) {
                break missingId;
            }

            return new EmptyMessageBinding((RelativeLayout) rootView, emptyLayout, emptyMessage,
                    emptyMessageButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
