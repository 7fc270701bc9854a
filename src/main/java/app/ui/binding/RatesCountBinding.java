/*
 * Binds a congratulation card that shows a rates count. bind finds the card, an extra text, a
 * guideline, the logo, a title, congratulation text, a count text and a plural-word text by ID in
 * a fixed order. The first absent view ends in a NullPointerException carrying its resource name.
 * The binding is built only when all eight exist and the root is a ConstraintLayout. The card,
 * logo, title and congratulation text share their ID values with the order-count and
 * promocode-count bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class RatesCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView extra;

  /**
   * The guideline is required like the visible views: a layout without it fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView congratText;

  @NonNull
  public final TextView ratesCount;

  @NonNull
  public final TextView ratesPlural;

  private RatesCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView extra, @NonNull Guideline guideline,
      @NonNull ShapeableImageView ivLogo, @NonNull TextView title, @NonNull TextView tvCongrat,
      @NonNull TextView tvCountRates, @NonNull TextView tvPluralRates) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.extra = extra;
    this.guideline = guideline;
    this.logo = ivLogo;
    this.title = title;
    this.congratText = tvCongrat;
    this.ratesCount = tvCountRates;
    this.ratesPlural = tvPluralRates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatesCountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id left on the failing view's value.
    missingId: {
      // Same card ID value as in OrdersCongratBinding and PromocodesCountBinding.
      id = 2131296582;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296883;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      // Looked up after the extra text and before the logo, so when both the guideline and the
      // logo are absent the guideline's name is reported.
      id = 2131296970;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131297096;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = 2131297863;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297959;
      TextView tvCongrat = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrat == null) {
        break missingId;
      }

      id = 2131297964;
      TextView tvCountRates = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRates == null) {
        break missingId;
      }

      id = 2131298010;
      TextView tvPluralRates = ViewBindings.findChildViewById(rootView, id);
      if (tvPluralRates == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight lookups succeed.
      return new RatesCountBinding((ConstraintLayout) rootView, cardView, extra, guideline, ivLogo,
          title, tvCongrat, tvCountRates, tvPluralRates);
    }
    // Converts the last attempted ID into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
