/*
 * Binds an already inflated saved money card under a ConstraintLayout root, finding seven
 * children: a MaterialCardView, a ShapeableImageView and five TextViews. bind searches them in a
 * fixed order, setting id before each lookup, and leaves the labeled block on the first absent
 * one, so every binding it returns holds all seven views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class SavedMoneyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id names as CongratCardBinding for cardView and ivLogo; each binding resolves
   * them only under the root it is given.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView extra;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCongrat;

  @NonNull
  public final TextView tvPluralMoney;

  @NonNull
  public final TextView tvSavedMoney;

  private SavedMoneyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView extra, @NonNull ShapeableImageView ivLogo,
      @NonNull TextView title, @NonNull TextView tvCongrat, @NonNull TextView tvPluralMoney,
      @NonNull TextView tvSavedMoney) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.extra = extra;
    this.ivLogo = ivLogo;
    this.title = title;
    this.tvCongrat = tvCongrat;
    this.tvPluralMoney = tvPluralMoney;
    this.tvSavedMoney = tvSavedMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is cardView, extra, ivLogo, title, tvCongrat, tvPluralMoney, tvSavedMoney; only
   * the first missing one is named, e.g. a layout without both extra and title reports extra.
   */
  @NonNull
  public static SavedMoneyCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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

      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // findChildViewById walks the root's children in order and returns the first match, so if
      // two descendants share this id, the one reached first is bound.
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

      id = R.id.tvPluralMoney;
      TextView tvPluralMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPluralMoney == null) {
        break missingId;
      }

      id = R.id.tvSavedMoney;
      TextView tvSavedMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedMoney == null) {
        break missingId;
      }

      return new SavedMoneyCardBinding((ConstraintLayout) rootView, cardView, extra, ivLogo, title,
          tvCongrat, tvPluralMoney, tvSavedMoney);
    }
    // Reached only when a lookup fails; an incomplete layout surfaces as this thrown exception,
    // never as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
