/*
 * Binds the views of one combo item, a ConstraintLayout holding a photo card, title, weight,
 * rating, composition and nutrient texts and a select button. inflate builds the layout from
 * R.layout.combo_item2 and delegates to bind; bind alone resolves the twelve children by id and
 * throws naming the first one it cannot find. Instances come only from these two methods, so every
 * field in a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class ComboItemBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView caloriesText;

  public final AppCompatTextView carbohydratesText;

  public final AppCompatTextView compositionText;

  public final AppCompatTextView fatsText;

  public final AppCompatImageView itemPhoto;

  /**
   * Looked up by its own id, separately from itemPhoto; both must be present for bind to succeed.
   */
  public final MaterialCardView itemPhotoCard;

  public final AppCompatTextView itemWeight;

  /**
   * Looked up by its own id, separately from the nutrient text views, which bind finds directly
   * from the root.
   */
  public final LinearLayoutCompat nutrientsLayout;

  public final AppCompatTextView proteinsText;

  public final AppCompatTextView ratingProduct;

  public final MaterialButton selectComboItemButton;

  public final AppCompatTextView itemTitle;

  private ComboItemBinding2(ConstraintLayout rootView, AppCompatTextView caloriesText,
      AppCompatTextView carbohydratesText, AppCompatTextView compositionText,
      AppCompatTextView fatsText, AppCompatImageView itemPhoto, MaterialCardView itemPhotoCard,
      AppCompatTextView itemWeight, LinearLayoutCompat nutrientsLayout,
      AppCompatTextView proteinsText, AppCompatTextView ratingProduct,
      MaterialButton selectComboItemButton, AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.caloriesText = caloriesText;
    this.carbohydratesText = carbohydratesText;
    this.compositionText = compositionText;
    this.fatsText = fatsText;
    this.itemPhoto = itemPhoto;
    this.itemPhotoCard = itemPhotoCard;
    this.itemWeight = itemWeight;
    this.nutrientsLayout = nutrientsLayout;
    this.proteinsText = proteinsText;
    this.ratingProduct = ratingProduct;
    this.selectComboItemButton = selectComboItemButton;
    this.itemTitle = itemTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates combo_item2 and returns its binding; parent must be non-null when attachToParent is
   * true, since addView is then called on it.
   */
  public static ComboItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater take layout parameters from
    // parent without adding the view, so the add below happens only when asked.
    View root = inflater.inflate(R.layout.combo_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the view has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Resolves the twelve children of rootView by id in a fixed order; if any is null it throws
   * NullPointerException with that id's resource name, so only a complete item yields a binding.
   */
  public static ComboItemBinding2 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id assignment precedes its lookup, keeping id equal to the view being searched when a
      // break happens.
      id = R.id.calories_text;
      AppCompatTextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.carbohydrates_text;
      AppCompatTextView carbohydratesText = ViewBindings.findChildViewById(rootView, id);
      if (carbohydratesText == null) {
        break missingId;
      }

      id = R.id.composition_text;
      AppCompatTextView compositionText = ViewBindings.findChildViewById(rootView, id);
      if (compositionText == null) {
        break missingId;
      }

      id = R.id.fats_text;
      AppCompatTextView fatsText = ViewBindings.findChildViewById(rootView, id);
      if (fatsText == null) {
        break missingId;
      }

      id = R.id.item_photo;
      AppCompatImageView itemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoto == null) {
        break missingId;
      }

      id = R.id.item_photo_card;
      MaterialCardView itemPhotoCard = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoCard == null) {
        break missingId;
      }

      id = R.id.item_weight;
      AppCompatTextView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.nutrients_layout;
      LinearLayoutCompat nutrientsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsLayout == null) {
        break missingId;
      }

      id = R.id.proteins_text;
      AppCompatTextView proteinsText = ViewBindings.findChildViewById(rootView, id);
      if (proteinsText == null) {
        break missingId;
      }

      id = R.id.rating_product;
      AppCompatTextView ratingProduct = ViewBindings.findChildViewById(rootView, id);
      if (ratingProduct == null) {
        break missingId;
      }

      id = R.id.select_combo_item_button;
      MaterialButton selectComboItemButton = ViewBindings.findChildViewById(rootView, id);
      if (selectComboItemButton == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // once every child has been found.
      return new ComboItemBinding2((ConstraintLayout) rootView, caloriesText, carbohydratesText,
          compositionText, fatsText, itemPhoto, itemPhotoCard, itemWeight, nutrientsLayout,
          proteinsText, ratingProduct, selectComboItemButton, itemTitle);
    }
    // Only a break reaches this; the message ends with the resource name of the missing id, e.g.
    // that of rating_product when the rating text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
