/*
 * Binds the rate-order bottom sheet: a score text, a date, an order number, a product-image layout
 * and a rating bar, all found by ID in a fixed order. The ratingBottomSheet field is the root view
 * itself rather than a looked-up child. The first absent view stops binding with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.catalog.RateLastOrderPhotoLayout;

public final class RateOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final RateLastOrderPhotoLayout productsImages;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ratingBottomSheet;

  @NonNull
  public final RatingBar ratingBar;

  private RateOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView scoreText, @NonNull TextView date, @NonNull TextView orderNumber,
      @NonNull RateLastOrderPhotoLayout productsImages,
      @NonNull ConstraintLayout ratingOrderBottomSheet, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.scoreText = scoreText;
    this.date = date;
    this.orderNumber = orderNumber;
    this.productsImages = productsImages;
    this.ratingBottomSheet = ratingOrderBottomSheet;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateOrderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to its value, so the throw below names that
    // view.
    missingId: {
      id = 2131296282;
      AppCompatTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = 2131296734;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = 2131297362;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = 2131297452;
      RateLastOrderPhotoLayout productsImages = ViewBindings.findChildViewById(rootView, id);
      if (productsImages == null) {
        break missingId;
      }

      // The root view itself is the bottom sheet
      ConstraintLayout ratingOrderBottomSheet = (ConstraintLayout) rootView;

      // The root was already cast above, so a root that is not a ConstraintLayout throws
      // ClassCastException before the rating bar is looked up.
      id = 2131297520;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as ratingBottomSheet.
      return new RateOrderBinding((ConstraintLayout) rootView, scoreText, date, orderNumber,
          productsImages, ratingOrderBottomSheet, ratingBar);
    }
    // Converts the last attempted ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
