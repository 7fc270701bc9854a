/*
 * Binds a view tree whose root is a ConstraintLayout to two GoulashButtons, four TextViews and an
 * inner ConstraintLayout found by id. bind checks all seven in field order and either returns the
 * binding or throws a NullPointerException naming the first missing id; no inflate is offered, so
 * callers pass an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class SelfDeliveryBinding implements ViewBinding {
    /**
     * The root passed to bind; selfDeliveryItem is looked up by its own id under this root, so it
     * is a separate field from this one.
     */
    private final ConstraintLayout rootView;

    public final GoulashButton cancelButton;

    public final GoulashButton changeDeliveryButton;

    public final TextView selfDeliveryAddress;

    /**
     * Same ConstraintLayout type as the root but found by id self_delivery_item; bind fails if the
     * layout has no such child.
     */
    public final ConstraintLayout selfDeliveryItem;

    public final TextView selfDeliveryTime;

    public final TextView selfDeliveryTitle;

    public final TextView selfDeliveryTitleTime;

    private SelfDeliveryBinding(ConstraintLayout rootView,
            GoulashButton cancelButton, GoulashButton changeDeliveryButton,
            TextView selfDeliveryAddress, ConstraintLayout selfDeliveryItem,
            TextView selfDeliveryTime, TextView selfDeliveryTitle,
            TextView selfDeliveryTitleTime) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.changeDeliveryButton = changeDeliveryButton;
        this.selfDeliveryAddress = selfDeliveryAddress;
        this.selfDeliveryItem = selfDeliveryItem;
        this.selfDeliveryTime = selfDeliveryTime;
        this.selfDeliveryTitle = selfDeliveryTitle;
        this.selfDeliveryTitleTime = selfDeliveryTitleTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelfDeliveryBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks to the code after this block with id still set, so for example
        // a layout missing only self_delivery_time passes the first four checks and then reports
        // self_delivery_time.
        missingId: {
            id = R.id.cancel_button;
            GoulashButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.change_delivery_button;
            GoulashButton changeDeliveryButton = ViewBindings.findChildViewById(rootView, id);
            if (changeDeliveryButton == null) {
                break missingId;
            }

            id = R.id.self_delivery_address;
            TextView selfDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
            if (selfDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.self_delivery_item;
            ConstraintLayout selfDeliveryItem = ViewBindings.findChildViewById(rootView, id);
            if (selfDeliveryItem == null) {
                break missingId;
            }

            id = R.id.self_delivery_time;
            TextView selfDeliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (selfDeliveryTime == null) {
                break missingId;
            }

            id = R.id.self_delivery_title;
            TextView selfDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
            if (selfDeliveryTitle == null) {
                break missingId;
            }

            id = R.id.self_delivery_title_time;
            TextView selfDeliveryTitleTime = ViewBindings.findChildViewById(rootView, id);
            if (selfDeliveryTitleTime == null) {
                break missingId;
            }

            // Seven non-null children are required before this constructor runs; because of the
            // root cast, a view whose root is not a ConstraintLayout throws a ClassCastException
            // here.
            return new SelfDeliveryBinding((ConstraintLayout) rootView, cancelButton,
                    changeDeliveryButton, selfDeliveryAddress, selfDeliveryItem, selfDeliveryTime,
                    selfDeliveryTitle, selfDeliveryTitleTime);
        }
        // Turns the stored id back into a resource name so the message identifies which of the
        // seven views is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
