/*
 * Collects the views of an address edit form: entrance, flat, floor, intercom and comment inputs,
 * a private-house switch and an info text, with no street or house inputs. Only bind is offered.
 * It resolves each view by id, throws on the first one missing, casts the root to ConstraintLayout
 * and builds the holder. The root is stored as both root and parentContainer, and the info text as
 * both infoText and textView, so each pair always points at one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashSwitch;

/**
 * ViewBinding формы редактирования адреса без полей улицы и дома.
 *
 * Корень одновременно служит parentContainer.
 */
public final class EditAddressBinding implements ViewBinding {

    /**
     * Same object as parentContainer; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GoulashSwitch deliveryToPrivateHouse;

    @NonNull
    public final GoulashInputLayout editAddressCommentTil;

    @NonNull
    public final GoulashInputLayout editAddressEntranceTil;

    @NonNull
    public final GoulashInputLayout editAddressFlatTil;

    @NonNull
    public final GoulashInputLayout editAddressFloorTil;

    /**
     * The intercom input has no counterpart in DeliveryAddressFormBinding, which carries street
     * and house inputs instead.
     */
    @NonNull
    public final GoulashInputLayout editAddressIntercomTil;

    /**
     * Filled by bind with the root view itself, not with a child.
     */
    @NonNull
    public final ConstraintLayout parentContainer;

    /**
     * Found by id textView; the textView field below holds this same reference.
     */
    @NonNull
    public final TextView infoText;

    /** The same view as infoText, under the name of its id. */
    @NonNull
    public final TextView textView;

    /**
     * Takes nine arguments for ten fields: the last parameter is written to both infoText and
     * textView.
     */
    private EditAddressBinding(
            @NonNull ConstraintLayout root,
            @NonNull GoulashSwitch deliveryToPrivateHouse,
            @NonNull GoulashInputLayout editAddressCommentTil,
            @NonNull GoulashInputLayout editAddressEntranceTil,
            @NonNull GoulashInputLayout editAddressFlatTil,
            @NonNull GoulashInputLayout editAddressFloorTil,
            @NonNull GoulashInputLayout editAddressIntercomTil,
            @NonNull ConstraintLayout parentContainer,
            @NonNull TextView textView) {
        this.root = root;
        this.deliveryToPrivateHouse = deliveryToPrivateHouse;
        this.editAddressCommentTil = editAddressCommentTil;
        this.editAddressEntranceTil = editAddressEntranceTil;
        this.editAddressFlatTil = editAddressFlatTil;
        this.editAddressFloorTil = editAddressFloorTil;
        this.editAddressIntercomTil = editAddressIntercomTil;
        this.parentContainer = parentContainer;
        this.infoText = textView;
        this.textView = textView;
    }

    @NonNull
    public static EditAddressBinding bind(@NonNull View rootView) {
        GoulashSwitch deliveryToPrivateHouse;
        GoulashInputLayout editAddressCommentTil;
        GoulashInputLayout editAddressEntranceTil;
        GoulashInputLayout editAddressFlatTil;
        GoulashInputLayout editAddressFloorTil;
        GoulashInputLayout editAddressIntercomTil;
        ConstraintLayout parentContainer;
        TextView infoText;

        // Lookups run in declaration order. The first absent id throws a NullPointerException
        // whose message holds that id's full resource name, and later lookups are skipped.
        deliveryToPrivateHouse = ViewBindings.findChildViewById(rootView, R.id.delivery_to_private_house);
        if (deliveryToPrivateHouse == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.delivery_to_private_house));
        }

        editAddressCommentTil = ViewBindings.findChildViewById(rootView, R.id.edit_address_comment_til);
        if (editAddressCommentTil == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_comment_til));
        }

        editAddressEntranceTil = ViewBindings.findChildViewById(rootView, R.id.edit_address_entrance_til);
        if (editAddressEntranceTil == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_entrance_til));
        }

        editAddressFlatTil = ViewBindings.findChildViewById(rootView, R.id.edit_address_flat_til);
        if (editAddressFlatTil == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_flat_til));
        }

        editAddressFloorTil = ViewBindings.findChildViewById(rootView, R.id.edit_address_floor_til);
        if (editAddressFloorTil == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_floor_til));
        }

        // The intercom lookup is the last input check; a form without edit_address_intercom_til
        // cannot be bound by this class.
        editAddressIntercomTil = ViewBindings.findChildViewById(rootView, R.id.edit_address_intercom_til);
        if (editAddressIntercomTil == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_intercom_til));
        }

        // The cast runs between the intercom lookup and the textView lookup; a root that is not a
        // ConstraintLayout throws ClassCastException here.
        parentContainer = (ConstraintLayout) rootView;

        // A view found under this id that is not a TextView fails with ClassCastException on this
        // assignment, because the generic lookup result is cast to the variable's type.
        infoText = ViewBindings.findChildViewById(rootView, R.id.textView);
        if (infoText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textView));
        }

        // The third through seventh arguments are all GoulashInputLayout. Their order must match
        // the constructor's order of comment, entrance, flat, floor, intercom; a swap would
        // compile and bind inputs to the wrong fields.
        return new EditAddressBinding(
                parentContainer,
                deliveryToPrivateHouse,
                editAddressCommentTil,
                editAddressEntranceTil,
                editAddressFlatTil,
                editAddressFloorTil,
                editAddressIntercomTil,
                parentContainer,
                infoText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
