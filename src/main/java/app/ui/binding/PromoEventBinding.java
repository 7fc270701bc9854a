/*
 * Binds a promotional event entry of two TextViews, a name and a description, under a LinearLayout
 * root. bind requires both views, and there is no inflate counterpart.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class PromoEventBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView promoEventDesc;

    public final TextView promoEventName;

    private PromoEventBinding(
            final LinearLayout rootView,
            final TextView promoeventDesc,
            final TextView promoeventName
    ) {
        this.rootView = rootView;
        this.promoEventDesc = promoeventDesc;
        this.promoEventName = promoeventName;
    }

    /**
     * The description is looked up before the name. When both ids are missing, the error therefore
     * names promo_event_desc.
     */
    public static PromoEventBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.promo_event_desc;
            TextView promoeventDesc = ViewBindings.findChildViewById(rootView, id);
            if (promoeventDesc != null) {
                id = R.id.promo_event_name;
                TextView promoeventName = ViewBindings.findChildViewById(rootView, id);
                if (promoeventName != null) {
                    // The cast throws ClassCastException if the root is not a LinearLayout.
                    return new PromoEventBinding((LinearLayout) rootView, promoeventDesc, promoeventName);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
