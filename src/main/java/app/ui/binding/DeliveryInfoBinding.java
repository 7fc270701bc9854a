/*
 * Binds a delivery-info layout rooted in a ConstraintLayout with one GoulashButton and two text
 * views. bind requires all three children, checking actionButton, descriptionView and
 * deliveryInfoView in that order. It throws NullPointerException with the resource name of the
 * first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton actionButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView deliveryInfoView;

  /**
   * Maps button, description and tvDeliveryInfo to actionButton, descriptionView and
   * deliveryInfoView. The two TextViews share a type, so their order here and in the call from
   * bind must match.
   */
  private DeliveryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashButton button, @NonNull TextView description,
      @NonNull TextView tvDeliveryInfo) {
    this.rootView = rootView;
    this.actionButton = button;
    this.descriptionView = description;
    this.deliveryInfoView = tvDeliveryInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryInfoBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.actionButton;
      GoulashButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.deliveryInfoView;
      TextView deliveryInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // ConstraintLayout throws ClassCastException instead.
      return new DeliveryInfoBinding((ConstraintLayout) rootView, actionButton, descriptionView,
          deliveryInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
