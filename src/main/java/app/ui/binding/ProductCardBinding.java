/*
 * Binds the product card layout, which has eleven child views: the card, the product image, name
 * and price texts, plus and minus buttons, two count texts and three frame containers. inflate
 * puts the layout's content directly into parent and binds parent itself. rootView is therefore
 * the caller's container, kept as a plain View with no cast. bind checks the children in
 * declaration order and stops at the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * countOnImageText and countWithoutPhotoText are separate views. Writing one does not update the
   * other.
   */
  @NonNull
  public final TextView countOnImageText;

  @NonNull
  public final FrameLayout countWithoutPhotoContainer;

  @NonNull
  public final TextView countWithoutPhotoText;

  @NonNull
  public final FrameLayout imageAndCountContainer;

  @NonNull
  public final ShapeableImageView image;

  /**
   * minusButton and plusButton are plain ImageViews. Any click handling is attached by the code
   * that holds this binding.
   */
  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final FrameLayout priceAndButtonsContainer;

  @NonNull
  public final TextView priceText;

  /**
   * Twelve arguments are passed by position, and several share a type: three FrameLayouts and four
   * TextViews. A swapped order still compiles but wires the wrong views.
   */
  private ProductCardBinding(@NonNull View rootView, @NonNull MaterialCardView card,
      @NonNull TextView countOnImageText, @NonNull FrameLayout countWithoutPhotoContainer,
      @NonNull TextView countWithoutPhotoText, @NonNull FrameLayout imageAndCountContainer,
      @NonNull ShapeableImageView image, @NonNull ImageView minusButton,
      @NonNull TextView nameText, @NonNull ImageView plusButton,
      @NonNull FrameLayout priceAndButtonsContainer, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.card = card;
    this.countOnImageText = countOnImageText;
    this.countWithoutPhotoContainer = countWithoutPhotoContainer;
    this.countWithoutPhotoText = countWithoutPhotoText;
    this.imageAndCountContainer = imageAndCountContainer;
    this.image = image;
    this.minusButton = minusButton;
    this.nameText = nameText;
    this.plusButton = plusButton;
    this.priceAndButtonsContainer = priceAndButtonsContainer;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The guard matters because parent is not only the attach target but also the root that bind
    // searches and stores.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so no separate addView is needed
    // before binding parent.
    inflater.inflate(R.layout.product_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    int id;
    // With eleven lookups, the shared break target keeps a single throw site. id names the first
    // view not found; for example, if the first six succeed, the message names minus_button.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.count_on_image_text;
      TextView countOnImageText = ViewBindings.findChildViewById(rootView, id);
      if (countOnImageText == null) {
        break missingId;
      }

      id = R.id.count_without_photo_container;
      FrameLayout countWithoutPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (countWithoutPhotoContainer == null) {
        break missingId;
      }

      id = R.id.count_without_photo_text;
      TextView countWithoutPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (countWithoutPhotoText == null) {
        break missingId;
      }

      id = R.id.image_and_count_container;
      FrameLayout imageAndCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageAndCountContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.minus_button;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.price_and_buttons_container;
      FrameLayout priceAndButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceAndButtonsContainer == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View works as the root, matching inflate passing
      // the parent container.
      return new ProductCardBinding(rootView, card, countOnImageText, countWithoutPhotoContainer,
          countWithoutPhotoText, imageAndCountContainer, image, minusButton, nameText, plusButton,
          priceAndButtonsContainer, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
