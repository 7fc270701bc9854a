/*
 * Binds the change-amount layout. bind looks up five children of a ConstraintLayout root by ID, in
 * the same order as the constructor's parameters. It builds the binding only when all are present,
 * otherwise throwing a NullPointerException that names the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ChangeAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ChipGroup changeGroup;

  @NonNull
  public final GoulashButton noChange;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * amount, subtitle and title are all TextView, so only their position in the bind call keeps
   * each field on the right view.
   */
  private ChangeAmountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull ChipGroup changeGroup, @NonNull GoulashButton noChange, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.changeGroup = changeGroup;
    this.noChange = noChange;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAmountBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // A break leaves id on the failing lookup. For example, a missing change_group stops right
    // after amount, leaving id as R.id.change_group for the message.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.change_group;
      ChipGroup changeGroup = ViewBindings.findChildViewById(rootView, id);
      if (changeGroup == null) {
        break missingId;
      }

      id = R.id.no_change;
      GoulashButton noChange = ViewBindings.findChildViewById(rootView, id);
      if (noChange == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all lookups, so a root of the wrong type with a missing
      // child reports the missing child rather than a ClassCastException.
      return new ChangeAmountBinding((ConstraintLayout) rootView, amount, changeGroup, noChange,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
