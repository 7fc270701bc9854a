/*
 * Binds a row of two text views, price and title, under a LinearLayout root, and can also inflate
 * that layout itself. inflate always inflates without attaching, optionally adds the result to
 * parent, and then hands it to bind, which requires both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class PriceTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView titleView;

  private PriceTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView price,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.priceView = price;
    this.titleView = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated layout's own root
    // rather than parent. bind then casts that root to LinearLayout.
    View root = inflater.inflate(2131492928, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceTitleBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // titleView is found under the title id, not under a titleView id.
      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PriceTitleBinding((LinearLayout) rootView, priceView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
