/*
 * Binds a payment-type list screen rooted in a FrameLayout: an included loading overlay, an
 * empty-state text view, a RecyclerView and a GoulashToolbar. bind finds the overlay's root under
 * the loadingView id and wraps it with LoadingBinding.bind before checking the other three ids. It
 * throws NullPointerException with the name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class PaymentTypesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the loadingView id, this field holds a LoadingBinding rather than the view itself.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final TextView paymentTypesEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final GoulashToolbar toolbar;

  private PaymentTypesBinding(@NonNull FrameLayout rootView, @NonNull LoadingBinding loadingView,
      @NonNull TextView paymentTypesEmpty, @NonNull RecyclerView recycler,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.loading = loadingView;
    this.paymentTypesEmpty = paymentTypesEmpty;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTypesBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.loadingView;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A view under that id that is not a FrameLayout makes
      // LoadingBinding.bind throw ClassCastException, even if later views are also absent.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.payment_types_empty;
      TextView paymentTypesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypesEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PaymentTypesBinding((FrameLayout) rootView, binding_loading, paymentTypesEmpty,
          recycler, toolbar);
    }
    // Reached only through a break, with id set to the first lookup that returned null, such as
    // payment_types_empty when the overlay exists but the empty-state text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
