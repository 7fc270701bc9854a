/*
 * Builds the quantity row binding, either by inflating the row layout or by binding a view that
 * already exists. Both inflate forms end in bind, which resolves five required children by id
 * under a labeled block and throws naming the first one absent. The linear layout root is kept so
 * getRoot returns the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/**
 * One row of additional products with its quantity buttons (layout quantity).
 */
public final class QuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout quantityContainer;

  @NonNull
  public final ImageView decrement;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView increment;

  private QuantityBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout quantityContainer, @NonNull ImageView decrement, @NonNull TextView quantity, @NonNull ImageView increment) {
    this.rootView = rootView;
    this.title = title;
    this.quantityContainer = quantityContainer;
    this.decrement = decrement;
    this.quantity = quantity;
    this.increment = increment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout_ attributes on the inflated root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false makes inflate return the new root itself rather than the parent, which
    // bind needs. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.quantity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that lookup, so the throw below can name
    // the missing view.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.quantity_container;
      LinearLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.decrement;
      ImageView decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.increment;
      ImageView increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      return new QuantityBinding((LinearLayout) rootView, title, quantityContainer, decrement, quantity, increment);
    }
    // When several views are absent, only the first one in the order title, container, decrement,
    // quantity, increment is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
