/*
 * Holds typed references to an address-confirmation layout: a ConstraintLayout root, an address
 * text view, a yes button, a no button and a text view named sureText. Callers pass an already
 * inflated root to bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws an exception naming the first id it could not find. getRoot then returns that
 * same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class AddressConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressView;

  @NonNull
  public final GoulashButton noButton;

  @NonNull
  public final GoulashButton yesButton;

  @NonNull
  public final TextView sureText;

  private AddressConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView address, @NonNull GoulashButton buttonNo,
      @NonNull GoulashButton buttonYes, @NonNull TextView checkAddressSure) {
    this.rootView = rootView;
    this.addressView = address;
    this.noButton = buttonNo;
    this.yesButton = buttonYes;
    this.sureText = checkAddressSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order addressView, noButton, yesButton, sureText. If both buttons are
   * missing, id still holds the noButton id at the break, so only that name appears in the
   * message.
   */
  @NonNull
  public static AddressConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.addressView;
      AppCompatTextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.noButton;
      GoulashButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      GoulashButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a ConstraintLayout, even
      // if all four children were found.
      return new AddressConfirmBinding((ConstraintLayout) rootView, addressView, noButton, yesButton,
          sureText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
