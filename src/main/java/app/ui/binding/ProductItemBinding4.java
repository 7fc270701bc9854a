/*
 * Keeps references to a product row's image, changed-quantity text and title text. inflate builds
 * the product_item layout, optionally attaching it to parent, and bind resolves the three views by
 * id, throwing a NullPointerException at the first one it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class ProductItemBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageProduct;

  @NonNull
  public final TextView tvChangedQuantity;

  @NonNull
  public final TextView tvTitleProduct;

  private ProductItemBinding4(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageProduct, @NonNull TextView tvChangedQuantity,
      @NonNull TextView tvTitleProduct) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.tvChangedQuantity = tvChangedQuantity;
    this.tvTitleProduct = tvTitleProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout parameters. When attachToParent is true,
    // the row is appended to the end of parent's children through addView.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding4 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids use underscores while the fields use camel case, and the mapping between them
      // exists only in these lookup lines.
      id = R.id.image_product;
      ShapeableImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.tv_changed_quantity;
      TextView tvChangedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvChangedQuantity == null) {
        break missingId;
      }

      id = R.id.tv_title_product;
      TextView tvTitleProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProduct == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed. The root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ProductItemBinding4((ConstraintLayout) rootView, imageProduct, tvChangedQuantity,
          tvTitleProduct);
    }
    // Example: with only tv_title_product missing, the image and quantity were found and id equals
    // R.id.tv_title_product, so the message ends in ":id/tv_title_product".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
