/*
 * Wraps a delivery price card whose root is a MaterialCardView and exposes its two text views.
 * inflate builds the layout from R.layout.delivery_price and passes the result to bind. bind
 * checks both child ids before it creates the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class DeliveryPriceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvDeliveryPrice;

  @NonNull
  public final TextView tvSumFrom;

  private DeliveryPriceBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvDeliveryPrice, @NonNull TextView tvSumFrom) {
    this.rootView = rootView;
    this.tvDeliveryPrice = tvDeliveryPrice;
    this.tvSumFrom = tvSumFrom;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the new card itself, still sized by parent's
    // layout params. With true it would return parent. The card is then added by hand when asked,
    // so bind always receives the card.
    View root = inflater.inflate(R.layout.delivery_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvDeliveryPrice is missing, tvSumFrom is never searched and the exception names
    // tvDeliveryPrice.
    missingId: {
      id = R.id.tvDeliveryPrice;
      TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.tvSumFrom;
      TextView tvSumFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvSumFrom == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind directly is not a MaterialCardView.
      return new DeliveryPriceBinding((MaterialCardView) rootView, tvDeliveryPrice, tvSumFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
