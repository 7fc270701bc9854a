/*
 * Binds an already-inflated price-summary layout, rooted at a ConstraintLayout, to typed
 * references for nine TextViews: title and value pairs for bonuses gained, discount, total clean
 * and total, plus one named check. The static bind method is the only way to get an instance. It
 * looks up each child by id, passes them to the private constructor, and fails with the resource
 * name of the first id it cannot find. An instance only holds these references and never inflates
 * or changes views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class FinalPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusesGainedTitle;

  @NonNull
  public final TextView bonusesGainedValue;

  @NonNull
  public final TextView check;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView totalCleanTitle;

  @NonNull
  public final TextView totalCleanValue;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView totalValue;

  /**
   * Private so that every instance goes through bind's checks; each final field is assigned
   * exactly once here.
   */
  private FinalPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusesGainedTitle, @NonNull TextView bonusesGainedValue,
      @NonNull TextView check, @NonNull TextView discountTitle, @NonNull TextView discountValue,
      @NonNull TextView totalCleanTitle, @NonNull TextView totalCleanValue,
      @NonNull TextView totalTitle, @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.bonusesGainedTitle = bonusesGainedTitle;
    this.bonusesGainedValue = bonusesGainedValue;
    this.check = check;
    this.discountTitle = discountTitle;
    this.discountValue = discountValue;
    this.totalCleanTitle = totalCleanTitle;
    this.totalCleanValue = totalCleanValue;
    this.totalTitle = totalTitle;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first failure, so at most one missing id is
   * reported per call. The root is cast to ConstraintLayout only after all nine children are
   * found, so a missing child is reported before a wrong root type, which would surface as
   * ClassCastException instead.
   */
  @NonNull
  public static FinalPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bonusesGainedTitle;
      // The generic result is cast to TextView at this assignment, so a view with this id but
      // another class throws ClassCastException here rather than reaching the null check.
      TextView bonusesGainedTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGainedTitle == null) {
        break missingId;
      }

      id = R.id.bonusesGainedValue;
      TextView bonusesGainedValue = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGainedValue == null) {
        break missingId;
      }

      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.discountTitle;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.discountValue;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.totalCleanTitle;
      TextView totalCleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalCleanTitle == null) {
        break missingId;
      }

      id = R.id.totalCleanValue;
      TextView totalCleanValue = ViewBindings.findChildViewById(rootView, id);
      if (totalCleanValue == null) {
        break missingId;
      }

      id = R.id.totalTitle;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      return new FinalPriceBinding((ConstraintLayout) rootView, bonusesGainedTitle,
          bonusesGainedValue, check, discountTitle, discountValue, totalCleanTitle,
          totalCleanValue, totalTitle, totalValue);
    }
    // Example: if every view but discountValue exists, the first four lookups pass and id still
    // holds R.id.discountValue at the break. The message then ends in that id's full resource
    // name, of the form package:id/discountValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
