/*
 * Binds a product tile: an image inside a card, plus gift, title and weight texts. bind runs the
 * five lookups in the order image, product_image, tv_gift, tv_product_title, tv_product_weight and
 * builds the instance only when all of them returned a view. This class has no inflate, so the
 * view tree must be created elsewhere and handed to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Despite its name, productImage is the MaterialCardView found under product_image; the picture
   * view is the image field.
   */
  @NonNull
  public final MaterialCardView productImage;

  @NonNull
  public final AppCompatTextView tvGift;

  @NonNull
  public final AppCompatTextView tvProductTitle;

  @NonNull
  public final AppCompatTextView tvProductWeight;

  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView productImage, @NonNull AppCompatTextView tvGift,
      @NonNull AppCompatTextView tvProductTitle, @NonNull AppCompatTextView tvProductWeight) {
    this.rootView = rootView;
    this.image = image;
    this.productImage = productImage;
    this.tvGift = tvGift;
    this.tvProductTitle = tvProductTitle;
    this.tvProductWeight = tvProductWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // If tv_gift is missing, id still holds the tv_gift id at the break, so that name is reported
    // even when the title and weight views are missing too.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.product_image;
      MaterialCardView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      AppCompatTextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      AppCompatTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_weight;
      AppCompatTextView tvProductWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvProductWeight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProductItemBinding((ConstraintLayout) rootView, image, productImage, tvGift,
          tvProductTitle, tvProductWeight);
    }
    // getResourceName yields the full package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
