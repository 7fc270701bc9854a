/*
 * Binds a shop details card rooted at a ConstraintLayout that holds an arrow button, a tag chip
 * group and four text views for address, description, distance and work time. bind looks up the
 * six children in a fixed order and throws, naming the first missing one. When all six are found,
 * it casts the root and builds an immutable binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ShopDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final GoulashButton arrowButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ChipGroup tagsGroup;

  @NonNull
  public final TextView workTimeText;

  /**
   * The parameters arrive in the lookup order used by bind. The constructor maps the short
   * id-style names to the descriptive field names.
   */
  private ShopDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashButton btnArrow, @NonNull ChipGroup cgTags,
      @NonNull TextView tvAddress, @NonNull TextView tvDescription,
      @NonNull TextView tvDistance, @NonNull TextView tvWorkTime) {
    this.rootView = rootView;
    this.arrowButton = btnArrow;
    this.tagsGroup = cgTags;
    this.addressText = tvAddress;
    this.descriptionText = tvDescription;
    this.distanceText = tvDistance;
    this.workTimeText = tvWorkTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups begin with the button, then the chip group, then the four texts in id order. If
      // several are missing, only the earliest in this sequence is reported.
      id = R.id.btnArrow;
      GoulashButton arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.cgTags;
      ChipGroup tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tvWorkTime;
      TextView workTimeText = ViewBindings.findChildViewById(rootView, id);
      if (workTimeText == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails here with a ClassCastException, after all six
      // child views are confirmed.
      return new ShopDetailsBinding((ConstraintLayout) rootView, arrowButton, tagsGroup, addressText,
          descriptionText, distanceText, workTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
