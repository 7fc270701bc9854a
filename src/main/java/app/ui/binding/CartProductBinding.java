/*
 * Binds the views of a cart product row whose root is a ConstraintLayout: an image view, a card
 * view, title, modifiers, weight, price, discount and count texts, minus and plus buttons, and a
 * Barrier. bind resolves each child id in turn. On the first null it breaks out of the labeled
 * block and reports that id by resource name. Otherwise it hands all eleven views to the private
 * constructor. Holders of the binding read the public final fields directly and nothing is looked
 * up again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class CartProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.image, and distinct from productImage, which is the MaterialCardView found by
   * R.id.productImage.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final GoulashButton minusButton;

  @NonNull
  public final GoulashButton plusButton;

  @NonNull
  public final AppCompatTextView productCount;

  @NonNull
  public final AppCompatTextView productDiscount;

  @NonNull
  public final MaterialCardView productImage;

  @NonNull
  public final AppCompatTextView productMods;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productTitle;

  @NonNull
  public final AppCompatTextView productWeight;

  /**
   * A ConstraintLayout helper that is bound like any other child, so the layout must declare it
   * with the textBarrier id or bind fails.
   */
  @NonNull
  public final Barrier textBarrier;

  /**
   * Only bind calls this, after each of the eleven lookups has returned a non-null view.
   */
  private CartProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull GoulashButton minusButton,
      @NonNull GoulashButton plusButton, @NonNull AppCompatTextView productCount,
      @NonNull AppCompatTextView productDiscount, @NonNull MaterialCardView productImage,
      @NonNull AppCompatTextView productMods, @NonNull AppCompatTextView productPrice,
      @NonNull AppCompatTextView productTitle, @NonNull AppCompatTextView productWeight,
      @NonNull Barrier textBarrier) {
    this.rootView = rootView;
    this.image = image;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.productCount = productCount;
    this.productDiscount = productDiscount;
    this.productImage = productImage;
    this.productMods = productMods;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.productWeight = productWeight;
    this.textBarrier = textBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry all eleven ids. The first missing
   * id ends the method with a NullPointerException naming it.
   */
  @NonNull
  public static CartProductBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is reassigned before every lookup, so after a break it holds the failing id. With image
    // and textBarrier both absent, image is reported because it is checked first.
    missingId: {
      AppCompatImageView image;
      id = R.id.image;
      image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      GoulashButton minusButton;
      id = R.id.minusButton;
      minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      GoulashButton plusButton;
      id = R.id.plusButton;
      plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      AppCompatTextView productCount;
      id = R.id.productCount;
      productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      AppCompatTextView productDiscount;
      id = R.id.productDiscount;
      productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      MaterialCardView productImage;
      id = R.id.productImage;
      productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      AppCompatTextView productMods;
      id = R.id.productMods;
      productMods = ViewBindings.findChildViewById(rootView, id);
      if (productMods == null) {
        break missingId;
      }

      AppCompatTextView productPrice;
      id = R.id.productPrice;
      productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      AppCompatTextView productTitle;
      id = R.id.productTitle;
      productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      AppCompatTextView productWeight;
      id = R.id.productWeight;
      productWeight = ViewBindings.findChildViewById(rootView, id);
      if (productWeight == null) {
        break missingId;
      }

      Barrier textBarrier;
      id = R.id.textBarrier;
      textBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textBarrier == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root of the wrong type
      // surfaces as a ClassCastException rather than as the missing-view error.
      return new CartProductBinding((ConstraintLayout) rootView, image, minusButton, plusButton,
          productCount, productDiscount, productImage, productMods, productPrice, productTitle,
          productWeight, textBarrier);
    }
    // The message is built from the id's resource name, for example the entry name productWeight
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
