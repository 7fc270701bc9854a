/*
 * Binds a product list row: an image inside a card, a name and a price. The row can come from
 * inflate, which inflates a fixed layout resource and delegates to bind, or be handed straight to
 * bind when the view was built elsewhere. In both cases the four lookups run under the root, and
 * either all succeed or an exception names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class ProductListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView listItemProductDetailsImage;

  @NonNull
  public final AppCompatTextView listItemProductDetailsName;

  @NonNull
  public final TextView listItemProductPrice;

  /**
   * The card holds the image view; it is the last of the four lookups, so a layout missing it
   * fails only after the image, name and price were found.
   */
  @NonNull
  public final MaterialCardView listItmeProductImageLayout;

  private ProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView listItemProductDetailsImage,
      @NonNull AppCompatTextView listItemProductDetailsName,
      @NonNull TextView listItemProductPrice,
      @NonNull MaterialCardView listItmeProductImageLayout) {
    this.rootView = rootView;
    this.listItemProductDetailsImage = listItemProductDetailsImage;
    this.listItemProductDetailsName = listItemProductDetailsName;
    this.listItemProductPrice = listItemProductPrice;
    this.listItmeProductImageLayout = listItmeProductImageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated without attaching and then added by hand, so the returned binding wraps
   * the row root and not the parent. The parent still supplies layout params when it is non-null,
   * and it must be non-null when attachToParent is true.
   */
  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493120, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent remains in it.
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order image, name, price, card; for example, with both the price and the
    // card missing, the price id is reported.
    missingId: {
      id = R.id.list_item_product_details_image;
      AppCompatImageView listItemProductDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductDetailsImage == null) {
        break missingId;
      }

      id = R.id.list_item_product_details_name;
      AppCompatTextView listItemProductDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductDetailsName == null) {
        break missingId;
      }

      id = R.id.list_item_product_price;
      TextView listItemProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductPrice == null) {
        break missingId;
      }

      id = R.id.list_itme_product_image_layout;
      MaterialCardView listItmeProductImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItmeProductImageLayout == null) {
        break missingId;
      }

      return new ProductListItemBinding((ConstraintLayout) rootView, listItemProductDetailsImage,
          listItemProductDetailsName, listItemProductPrice, listItmeProductImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
