/*
 * Binds one catalog item row, either from a freshly inflated layout or from an existing root view.
 * inflate creates the row and can add it to a parent, then always hands the result to bind. bind
 * finds the button, photo card, tags, photo and text views by ID in a fixed order. It throws a
 * NullPointerException naming the first one that is absent, and it needs the root to be a
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.view.component.SquareImageView;
import ru.obterel.android.view.component.catalog.CatalogButton;
import ru.obterel.android.view.component.catalog.CatalogTagsHorizontalView;

public final class CatalogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CatalogButton btnCount;

  @NonNull
  public final MaterialCardView photoCard;

  @NonNull
  public final CatalogTagsHorizontalView tagsView;

  @NonNull
  public final SquareImageView photo;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final TextView countAndWeight;

  @NonNull
  public final AppCompatTextView discountSelf;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final AppCompatTextView newItem;

  @NonNull
  public final AppCompatTextView rating;

  private CatalogItemBinding(@NonNull LinearLayout rootView, @NonNull CatalogButton btnCount,
      @NonNull MaterialCardView cntrPhoto, @NonNull CatalogTagsHorizontalView cntrTags,
      @NonNull SquareImageView ivPhoto, @NonNull AppCompatTextView tvCount,
      @NonNull TextView tvCountAndWeight, @NonNull AppCompatTextView tvDiscountSelf,
      @NonNull TextView tvItemTitle, @NonNull AppCompatTextView tvNewItem,
      @NonNull AppCompatTextView tvRating) {
    this.rootView = rootView;
    this.btnCount = btnCount;
    this.photoCard = cntrPhoto;
    this.tagsView = cntrTags;
    this.photo = ivPhoto;
    this.tvCount = tvCount;
    this.countAndWeight = tvCountAndWeight;
    this.discountSelf = tvDiscountSelf;
    this.itemTitle = tvItemTitle;
    this.newItem = tvNewItem;
    this.rating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a new row for parent; the returned binding's root is the inflated view, so callers can
   * add or reuse it through getRoot.
   */
  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters for
    // the root, while adding it stays under the attachToParent flag below.
    View root = inflater.inflate(2131493113, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still set to the failing view, so only
    // the first missing view in this order is reported.
    missingId: {
      id = 2131296498;
      CatalogButton btnCount = ViewBindings.findChildViewById(rootView, id);
      if (btnCount == null) {
        break missingId;
      }

      id = 2131296664;
      MaterialCardView cntrPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cntrPhoto == null) {
        break missingId;
      }

      id = 2131296668;
      CatalogTagsHorizontalView cntrTags = ViewBindings.findChildViewById(rootView, id);
      if (cntrTags == null) {
        break missingId;
      }

      id = 2131297097;
      SquareImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The count and the count-and-weight texts are separate required views; both must exist or
      // binding stops at the first absent one.
      id = 2131297960;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = 2131297961;
      TextView tvCountAndWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAndWeight == null) {
        break missingId;
      }

      id = 2131297973;
      AppCompatTextView tvDiscountSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSelf == null) {
        break missingId;
      }

      id = 2131297988;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = 2131297997;
      AppCompatTextView tvNewItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNewItem == null) {
        break missingId;
      }

      id = 2131298016;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; a root of another class
      // throws ClassCastException here.
      return new CatalogItemBinding((LinearLayout) rootView, btnCount, cntrPhoto, cntrTags, ivPhoto,
          tvCount, tvCountAndWeight, tvDiscountSelf, tvItemTitle, tvNewItem, tvRating);
    }
    // Converts the last attempted ID into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
