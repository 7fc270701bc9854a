/*
 * Holds the payment icon and design-system radio button of one payment option row with a
 * ConstraintLayout root. Only bind is offered, so the row must already be inflated. bind finds
 * both views by id and throws if either is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

/**
 * ViewBinding элемента способа оплаты: иконка и GoulashRadioButton.
 */
public final class PaymentOptionItemBinding implements ViewBinding {

    /**
     * The row root that bind received, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView paymentIcon;

    @NonNull
    public final GoulashRadioButton radioButton;

    private PaymentOptionItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView paymentIcon,
            @NonNull GoulashRadioButton radioButton) {
        this.root = root;
        this.paymentIcon = paymentIcon;
        this.radioButton = radioButton;
    }

    @NonNull
    public static PaymentOptionItemBinding bind(@NonNull View rootView) {
        AppCompatImageView paymentIcon;
        GoulashRadioButton radioButton;

        // The icon is looked up first, so a row missing both views reports payment_icon.
        paymentIcon = ViewBindings.findChildViewById(rootView, R.id.payment_icon);
        if (paymentIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.payment_icon));
        }

        // A view under radio_button that is not a GoulashRadioButton fails with ClassCastException
        // on this assignment.
        radioButton = ViewBindings.findChildViewById(rootView, R.id.radio_button);
        if (radioButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_button));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new PaymentOptionItemBinding((ConstraintLayout) rootView, paymentIcon, radioButton);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
