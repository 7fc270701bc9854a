/*
 * Holds typed references to the views of a bonuses card whose root is a ConstraintLayout, so
 * screen code can reach them without repeated lookups. The static bind method searches the given
 * root for eight child ids in a fixed order. It stops at the first id it cannot find and throws an
 * exception naming that id. Only when all eight are found does it call the private constructor, so
 * every public field of a built instance is non-null. getRoot returns the same view that bind was
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class BonusesGainedBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. Its runtime type is guaranteed by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView extra;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCongrat;

  @NonNull
  public final TextView tvGainedBonuses;

  @NonNull
  public final TextView tvPluralBonuses;

  /**
   * Private, so bind is the only way to create an instance. It stores its arguments as given and
   * checks nothing itself; bind has already ruled out nulls.
   */
  private BonusesGainedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView extra, @NonNull Guideline guideline2,
      @NonNull ShapeableImageView ivLogo, @NonNull TextView title, @NonNull TextView tvCongrat,
      @NonNull TextView tvGainedBonuses, @NonNull TextView tvPluralBonuses) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.extra = extra;
    this.guideline2 = guideline2;
    this.ivLogo = ivLogo;
    this.title = title;
    this.tvCongrat = tvCongrat;
    this.tvGainedBonuses = tvGainedBonuses;
    this.tvPluralBonuses = tvPluralBonuses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusesGainedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. When a break leaves this block, id still holds the
    // first id that was not found, and the ids after it are never searched.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCongrat;
      TextView tvCongrat = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrat == null) {
        break missingId;
      }

      id = R.id.tvGainedBonuses;
      TextView tvGainedBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvGainedBonuses == null) {
        break missingId;
      }

      id = R.id.tvPluralBonuses;
      TextView tvPluralBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvPluralBonuses == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout, for example when the MaterialCardView found as
      // cardView is passed instead of the layout root.
      return new BonusesGainedBinding((ConstraintLayout) rootView, cardView, extra, guideline2,
          ivLogo, title, tvCongrat, tvGainedBonuses, tvPluralBonuses);
    }
    // getResourceName turns the failed int id into its full resource name for the message, so a
    // missing tvCongrat produces a name ending in id/tvCongrat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
