/*
 * Binds a constraint layout root to seven required child views, looking each one up by id in a
 * fixed order. A labeled block sends every failed lookup to one shared error path, where the id
 * assigned last names the missing view. Only when every lookup succeeds does the method return a
 * binding that holds all of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * ViewBinding of a product row's price and counter block: the single and total prices, the old
 * price before a discount, the discount badge and the add/remove buttons with their group.
 */
public final class ProductCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView catalogOldPrice;

  /**
   * A ConstraintLayout Group refers to other views by id, so changing its visibility changes the
   * visibility of all the views it refers to.
   */
  @NonNull
  public final Group counterGroup;

  @NonNull
  public final View discountBadge;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final TextView singlePriceText;

  @NonNull
  public final TextView totalPriceText;

  private ProductCountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addButton,
      @NonNull TextView catalogOldPrice, @NonNull Group counterGroup, @NonNull View discountBadge,
      @NonNull ImageView removeButton, @NonNull TextView singlePriceText,
      @NonNull TextView totalPriceText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.catalogOldPrice = catalogOldPrice;
    this.counterGroup = counterGroup;
    this.discountBadge = discountBadge;
    this.removeButton = removeButton;
    this.singlePriceText = singlePriceText;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order of the fields, so when several views are absent only the first one
   * checked is reported. For example, if both the add button and the total price text are missing,
   * the message names the add button id.
   */
  @NonNull
  public static ProductCountBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so control reaches the throw below with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.catalog_old_price;
      TextView catalogOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (catalogOldPrice == null) {
        break missingId;
      }

      id = R.id.counter_group;
      Group counterGroup = ViewBindings.findChildViewById(rootView, id);
      if (counterGroup == null) {
        break missingId;
      }

      id = R.id.discount_badge;
      View discountBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.single_price_text;
      TextView singlePriceText = ViewBindings.findChildViewById(rootView, id);
      if (singlePriceText == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and runs only after all seven children are
      // found.
      return new ProductCountBinding((ConstraintLayout) rootView, addButton, catalogOldPrice,
          counterGroup, discountBadge, removeButton, singlePriceText, totalPriceText);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
