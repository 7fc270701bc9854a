/*
 * Binds a ConstraintLayout root that holds a call button and a nested shop-details section. bind
 * looks up callButton first and then info, and wraps info in its own ShopDetailsBinding. It
 * returns the bundle only when both views are found; otherwise it throws, naming the first ID it
 * could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class CallButtonBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final GoulashButton callButton;

    /**
     * Holds a ShopDetailsBinding built from the view with ID info, not the raw view itself.
     */
    public final ShopDetailsBinding info;

    private CallButtonBinding(ConstraintLayout rootView, GoulashButton callButton,
            ShopDetailsBinding info) {
        this.root = rootView;
        this.callButton = callButton;
        this.info = info;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CallButtonBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.callButton;
            GoulashButton callButton = ViewBindings.findChildViewById(rootView, R.id.callButton);
            if (callButton != null) {
                id = R.id.info;
                View info = ViewBindings.findChildViewById(rootView, R.id.info);
                if (info != null) {
                    ShopDetailsBinding binding_info = ShopDetailsBinding.bind(info);
                    // The cast requires the bound root to be a ConstraintLayout; any other root
                    // type fails here with ClassCastException.
                    return new CallButtonBinding((ConstraintLayout) rootView, callButton, binding_info);
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
