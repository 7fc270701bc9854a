/*
 * Holds the three child views of one address row built from the view_address_details layout.
 * inflate creates the row under a given parent, appends it to that parent if asked, and passes it
 * to bind. bind finds the apartment text, the arrow icon and the street text by id and fails fast
 * if any is absent. The row's root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * ViewBinding строки адреса: улица, квартира и стрелка.
 */
public final class AddressRowBinding implements ViewBinding {

    /**
     * The row root that bind received, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView apartment;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final TextView street;

    private AddressRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView apartment,
            @NonNull AppCompatImageView arrow,
            @NonNull TextView street) {
        this.root = root;
        this.apartment = apartment;
        this.arrow = arrow;
        this.street = street;
    }

    @NonNull
    public static AddressRowBinding bind(@NonNull View rootView) {
        TextView apartment;
        AppCompatImageView arrow;
        TextView street;

        // Lookups run in the order apartment, arrow, street, and the first one missing throws. So
        // a layout lacking both arrow and street reports only arrow, and street is never searched.
        apartment = ViewBindings.findChildViewById(rootView, R.id.apartment);
        if (apartment == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.apartment));
        }

        arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
        if (arrow == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrow));
        }

        // The error message holds the full resource name of the id, in package:id/entry form, from
        // getResourceName.
        street = ViewBindings.findChildViewById(rootView, R.id.street);
        if (street == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.street));
        }

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it
        // runs only after all three children were found.
        return new AddressRowBinding((ConstraintLayout) rootView, apartment, arrow, street);
    }

    @NonNull
    public static AddressRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the row itself and not the parent; parent
        // still provides layout params, and the addView below appends the row as the parent's last
        // child when asked.
        View root = inflater.inflate(R.layout.view_address_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
