/*
 * Collects the views of an address form with street and house inputs, entrance, flat, floor and
 * comment inputs, a private-house switch and an info text. Only bind is offered, so the caller
 * must already hold the inflated view tree. bind resolves each view by id and throws on the first
 * one missing. It then builds the holder with the root stored twice, as root and as
 * parentContainer. Fields are named apart from their ids, for example comment for
 * edit_address_comment_til and infoText for textView.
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
 * ViewBinding полной формы адреса доставки, включая поля улицы и дома.
 *
 * Корень одновременно служит parentContainer.
 */
public final class DeliveryAddressFormBinding implements ViewBinding {

    /**
     * Same object as parentContainer; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GoulashSwitch deliveryToPrivateHouse;

    @NonNull
    public final GoulashInputLayout comment;

    @NonNull
    public final GoulashInputLayout entrance;

    @NonNull
    public final GoulashInputLayout flat;

    @NonNull
    public final GoulashInputLayout floor;

    @NonNull
    public final GoulashInputLayout house;

    @NonNull
    public final GoulashInputLayout street;

    /**
     * Not a separate child: bind fills it with the root view itself, so changing its layout
     * changes the whole form.
     */
    @NonNull
    public final ConstraintLayout parentContainer;

    @NonNull
    public final TextView infoText;

    /**
     * Constructor parameter names follow the view ids, while the fields use shorter names. The
     * mapping is by position, and six of the parameters are GoulashInputLayout. Reordering
     * arguments in bind would therefore still compile but would put inputs into the wrong fields.
     */
    private DeliveryAddressFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull GoulashSwitch deliveryToPrivateHouse,
            @NonNull GoulashInputLayout editAddressCommentTil,
            @NonNull GoulashInputLayout editAddressEntranceTil,
            @NonNull GoulashInputLayout editAddressFlatTil,
            @NonNull GoulashInputLayout editAddressFloorTil,
            @NonNull GoulashInputLayout editAddressHouseTil,
            @NonNull GoulashInputLayout editAddressStreetTil,
            @NonNull ConstraintLayout parentContainer,
            @NonNull TextView textView) {
        this.root = root;
        this.deliveryToPrivateHouse = deliveryToPrivateHouse;
        this.comment = editAddressCommentTil;
        this.entrance = editAddressEntranceTil;
        this.flat = editAddressFlatTil;
        this.floor = editAddressFloorTil;
        this.house = editAddressHouseTil;
        this.street = editAddressStreetTil;
        this.parentContainer = parentContainer;
        this.infoText = textView;
    }

    @NonNull
    public static DeliveryAddressFormBinding bind(@NonNull View rootView) {
        GoulashSwitch deliveryToPrivateHouse;
        GoulashInputLayout comment;
        GoulashInputLayout entrance;
        GoulashInputLayout flat;
        GoulashInputLayout floor;
        GoulashInputLayout house;
        GoulashInputLayout street;
        ConstraintLayout parentContainer;
        TextView infoText;

        // Each lookup runs in this order and throws on the first absent id. The message holds that
        // id's full resource name from getResourceName, and later ids are not checked.
        deliveryToPrivateHouse = ViewBindings.findChildViewById(rootView, R.id.delivery_to_private_house);
        if (deliveryToPrivateHouse == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.delivery_to_private_house));
        }

        // Searched by id edit_address_comment_til, but stored in the field named comment.
        comment = ViewBindings.findChildViewById(rootView, R.id.edit_address_comment_til);
        if (comment == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_comment_til));
        }

        entrance = ViewBindings.findChildViewById(rootView, R.id.edit_address_entrance_til);
        if (entrance == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_entrance_til));
        }

        flat = ViewBindings.findChildViewById(rootView, R.id.edit_address_flat_til);
        if (flat == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_flat_til));
        }

        floor = ViewBindings.findChildViewById(rootView, R.id.edit_address_floor_til);
        if (floor == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_floor_til));
        }

        house = ViewBindings.findChildViewById(rootView, R.id.edit_address_house_til);
        if (house == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_house_til));
        }

        // The street input is looked up last among the inputs; it is also the last of the six
        // inputs passed to the constructor.
        street = ViewBindings.findChildViewById(rootView, R.id.edit_address_street_til);
        if (street == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_address_street_til));
        }

        // The cast runs after the switch and the six inputs were found but before the infoText
        // lookup. A root that is not a ConstraintLayout therefore throws ClassCastException here,
        // before textView is checked.
        parentContainer = (ConstraintLayout) rootView;

        // The id is textView; the field that receives it is infoText.
        infoText = ViewBindings.findChildViewById(rootView, R.id.textView);
        if (infoText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textView));
        }

        // parentContainer is passed twice, first as the root and again as the parentContainer
        // field, so both fields hold the same object.
        return new DeliveryAddressFormBinding(
                parentContainer,
                deliveryToPrivateHouse,
                comment,
                entrance,
                flat,
                floor,
                house,
                street,
                parentContainer,
                infoText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
