/*
 * Gives typed access to a gift product card: a photo plus three text views under a
 * ConstraintLayout root. inflate inflates R.layout.gift_product_item, attaches it to parent only
 * when requested, and passes the new root to bind. bind looks up iv_photo, tv_gift,
 * tv_product_title and tv_product_weight in that order. It builds the holder only when all four
 * are found and otherwise throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class GiftProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final AppCompatTextView gift;

  @NonNull
  public final AppCompatTextView productTitle;

  @NonNull
  public final AppCompatTextView productWeight;

  /**
   * The parameters carry the id-style names, and each one is stored in a field without the prefix,
   * such as ivPhoto into photo and tvGift into gift.
   */
  private GiftProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivPhoto, @NonNull AppCompatTextView tvGift,
      @NonNull AppCompatTextView tvProductTitle, @NonNull AppCompatTextView tvProductWeight) {
    this.rootView = rootView;
    this.photo = ivPhoto;
    this.gift = tvGift;
    this.productTitle = tvProductTitle;
    this.productWeight = tvProductWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root instead of parent. That root is what
    // bind needs, so attaching is done separately with addView.
    View root = inflater.inflate(R.layout.gift_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftProductItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The text views are looked up as AppCompatTextView, so the layout must declare views of
      // that type or a subclass for these ids.
      id = R.id.tv_gift;
      AppCompatTextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_weight;
      AppCompatTextView productWeight = ViewBindings.findChildViewById(rootView, id);
      if (productWeight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A different root
      // type throws ClassCastException.
      return new GiftProductItemBinding((ConstraintLayout) rootView, ivPhoto, tvGift,
          productTitle, productWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
