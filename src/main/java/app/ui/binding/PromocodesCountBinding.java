/*
 * Binds a congratulation card that shows a promocode count. bind finds the card, logo, title,
 * congratulation text, count text and plural-word text by ID in a fixed order under a
 * ConstraintLayout root. It stops at the first absent view with a NullPointerException naming it.
 * The card, logo, title and congratulation text use the same ID values as the matching lookups in
 * OrdersCongratBinding and RatesCountBinding.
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

public final class PromocodesCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView congratText;

  @NonNull
  public final TextView promocodesCount;

  @NonNull
  public final TextView promocodesPlural;

  private PromocodesCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ShapeableImageView ivLogo,
      @NonNull TextView title, @NonNull TextView tvCongrat, @NonNull TextView tvCountPromocodes,
      @NonNull TextView tvPluralPromocodes) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.logo = ivLogo;
    this.title = title;
    this.congratText = tvCongrat;
    this.promocodesCount = tvCountPromocodes;
    this.promocodesPlural = tvPluralPromocodes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromocodesCountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id left on the failing view's value.
    missingId: {
      // Same card ID as in the order-count and rates-count bindings, so a layout must give its
      // card this ID for any of the three to bind.
      id = 2131296582;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      // The count and plural texts are looked up last; if the card and headers exist but these do
      // not, the count text's name is reported first.
      id = 2131297963;
      TextView tvCountPromocodes = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPromocodes == null) {
        break missingId;
      }

      id = 2131298009;
      TextView tvPluralPromocodes = ViewBindings.findChildViewById(rootView, id);
      if (tvPluralPromocodes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed.
      return new PromocodesCountBinding((ConstraintLayout) rootView, cardView, ivLogo, title,
          tvCongrat, tvCountPromocodes, tvPluralPromocodes);
    }
    // Turns the last attempted ID into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
