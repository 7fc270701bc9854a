/*
 * Gives typed, non-null handles to an addresses screen: a list, a toolbar, and two included
 * sub-layouts each wrapped in its own binding. Instances come only from bind, which looks every
 * required child up under an already-inflated root and either returns a full binding or throws, so
 * callers must inflate the layout themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class AddressesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addresses;

  @NonNull
  public final EmptyStateBinding empty;

  @NonNull
  public final ShimmerGridBinding shimmer;

  @NonNull
  public final GoulashToolbar toolbar;

  /**
   * The toolbar field receives the view that bind found under the toolbar_title id.
   */
  private AddressesListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView addresses,
      @NonNull EmptyStateBinding empty, @NonNull ShimmerGridBinding shimmer,
      @NonNull GoulashToolbar toolbarTitle) {
    this.rootView = rootView;
    this.addresses = addresses;
    this.empty = empty;
    this.shimmer = shimmer;
    this.toolbar = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks addresses, empty, shimmer, then toolbar_title, stopping at the first one not found; id
   * keeps the last id tried, so the error names that view. The final cast throws
   * ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static AddressesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addresses;
      RecyclerView addresses = ViewBindings.findChildViewById(rootView, id);
      if (addresses == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      EmptyStateBinding binding_empty = EmptyStateBinding.bind(empty);

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerGridBinding binding_shimmer = ShimmerGridBinding.bind(shimmer);

      id = R.id.toolbar_title;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddressesListBinding((ConstraintLayout) rootView, addresses, binding_empty,
          binding_shimmer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
