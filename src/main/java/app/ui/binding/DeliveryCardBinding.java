/*
 * Gives typed access to the views of a delivery card: the card, an image, a logo and three text
 * views. bind is the only factory here, so the view must already be inflated. It resolves each
 * child by id in a fixed order, stops at the first one missing, and casts the root to
 * ConstraintLayout. The two extra getters return the same logo and card objects as the public
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class DeliveryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final TextView congratText;

  @NonNull
  public final TextView deliveryTimeText;

  @NonNull
  public final TextView title;

  /**
   * The parameters put title before congratText and deliveryTimeText, which differs from the field
   * order. Arguments are matched by position, so the call in bind must follow this order.
   */
  private DeliveryCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView image, @NonNull ShapeableImageView logo, @NonNull TextView title,
      @NonNull TextView congratText, @NonNull TextView deliveryTimeText) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.logo = logo;
    this.title = title;
    this.congratText = congratText;
    this.deliveryTimeText = deliveryTimeText;
  }

  /** The logo, by the name the year-review banners use. */
  @NonNull
  public ShapeableImageView getIvLogo() {
    return logo;
  }

  /** The card, by the name the year-review banners use. */
  @NonNull
  public MaterialCardView getCardView() {
    return card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Field names and ids differ: image comes from iv_image, congratText from tvCongratText and
      // deliveryTimeText from tvUsuallyTimeDelivery. Renaming an id in the layout means changing
      // it here too.
      id = R.id.iv_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCongratText;
      TextView tvCongratText = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratText == null) {
        break missingId;
      }

      id = R.id.tvUsuallyTimeDelivery;
      TextView tvUsuallyTimeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvUsuallyTimeDelivery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new DeliveryCardBinding((ConstraintLayout) rootView, card, image, logo, title,
          tvCongratText, tvUsuallyTimeDelivery);
    }
    // getResourceName turns the numeric id into its full resource name for the message. id still
    // holds the lookup that returned null; for example, if the first four views are found, the
    // message names tvCongratText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
