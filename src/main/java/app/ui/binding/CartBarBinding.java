/*
 * Gives typed access to the cart bar's icon, progress bar and four text views. inflate always
 * inflates R.layout.cart_bar straight into parent and then binds parent itself, so the parent
 * container becomes the binding's root. The child views are then found beneath it. bind looks up
 * the six views in a fixed order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class CartBarBinding implements ViewBinding {
  /**
   * Declared as View rather than a concrete layout class because inflate passes the parent
   * container in as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView cartIcon;

  @NonNull
  public final ProgressBar paymentProgress;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView minimumAmount;

  @NonNull
  public final TextView toCart;

  @NonNull
  public final TextView totalAmount;

  /**
   * The parameters keep the layout's id-style names and are stored under shorter field names. For
   * example, icCart goes into cartIcon and tvTotalAmount into totalAmount.
   */
  private CartBarBinding(@NonNull View rootView, @NonNull AppCompatImageView icCart,
      @NonNull ProgressBar paymentProgress, @NonNull TextView tvCount,
      @NonNull TextView tvMinimumAmount, @NonNull TextView tvToCart,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.cartIcon = icCart;
    this.paymentProgress = paymentProgress;
    this.count = tvCount;
    this.minimumAmount = tvMinimumAmount;
    this.toCart = tvToCart;
    this.totalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name, because parent is both the attach target and the root
    // that bind receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not needed here.
    inflater.inflate(R.layout.cart_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CartBarBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // Lookups run in the order below, and the first null ends the scan. With both tv_count and
      // tv_to_cart missing, only tv_count is reported.
      id = R.id.ic_cart;
      AppCompatImageView icCart = ViewBindings.findChildViewById(rootView, id);
      if (icCart == null) {
        break missingId;
      }

      id = R.id.payment_progress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_minimum_amount;
      TextView tvMinimumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumAmount == null) {
        break missingId;
      }

      id = R.id.tv_to_cart;
      TextView tvToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvToCart == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      return new CartBarBinding(rootView, icCart, paymentProgress, tvCount, tvMinimumAmount,
          tvToCart, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
