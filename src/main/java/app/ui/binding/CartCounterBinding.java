/*
 * Binds the cart counter layout, which holds an image, a progress bar and a count text. inflate
 * adds the layout's views directly into a required parent and binds that parent. bind looks up the
 * three views in order, and the first one missing raises a NullPointerException that names its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class CartCounterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ImageView imgToCart;

  @NonNull
  public final ProgressBar paymentProgress;

  private CartCounterBinding(@NonNull View rootView,
      @NonNull ImageView imgToCart, @NonNull ProgressBar paymentProgress,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.imgToCart = imgToCart;
    this.paymentProgress = paymentProgress;
    this.counterText = tvCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Root-less layout: the views become children of parent, and the returned binding's root is
   * parent itself.
   */
  @NonNull
  public static CartCounterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is not needed, because the views are already attached and bind
    // searches parent.
    inflater.inflate(R.layout.cart_counter, parent);
    return bind(parent);
  }

  @NonNull
  public static CartCounterBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that it is still in scope after a break. At
    // that point it holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.imgToCart;
      ImageView imgToCart = ViewBindings.findChildViewById(rootView, id);
      if (imgToCart == null) {
        break missingId;
      }

      id = R.id.paymentProgress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      return new CartCounterBinding(rootView, imgToCart, paymentProgress, counterText);
    }
    // This line is reached only through a break, so id always holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
