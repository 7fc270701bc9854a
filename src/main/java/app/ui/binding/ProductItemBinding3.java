/*
 * Binds a product card row: an image card, the product image, the title, a quantity text and a
 * nested ProductCountBinding for the counter subtree. A row is made by inflate, which inflates
 * product_item_3 and calls bind, or by bind on an existing root. bind checks five ids in order,
 * hands the counter subtree to ProductCountBinding.bind, and throws, naming the first id that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

/**
 * ViewBinding-представление XML-макета product_item_3.xml.
 * Дает доступ к элементам карточки товара.
 */
public final class ProductItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imageLayout;

  @NonNull
  public final AppCompatTextView itemQuantity;

  /**
   * Holds the nested binding of the counter subtree, not a view; its views are reached through
   * this object.
   */
  @NonNull
  public final ProductCountBinding productCount;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  private ProductItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imageLayout, @NonNull AppCompatTextView itemQuantity,
      @NonNull ProductCountBinding productCount, @NonNull ImageView productImage,
      @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.itemQuantity = itemQuantity;
    this.productCount = productCount;
    this.productImage = productImage;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_layout;
      MaterialCardView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.item_quantity;
      AppCompatTextView itemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantity == null) {
        break missingId;
      }

      id = R.id.product_count;
      // Found as a plain View only to locate the counter subtree; its typed children are resolved
      // by the nested bind below.
      View productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }
      // Any exception from the nested bind passes out of this method before product_image and
      // product_title are checked.
      ProductCountBinding binding_productCount = ProductCountBinding.bind(productCount);

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout; the nested binding is
      // passed in place of the raw view.
      return new ProductItemBinding3((ConstraintLayout) rootView, imageLayout, itemQuantity,
          binding_productCount, productImage, productTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProductItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent only supplies layout params; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.product_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
