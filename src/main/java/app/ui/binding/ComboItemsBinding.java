/*
 * Binds a screen made of a ConstraintLayout holding a RecyclerView and a toolbar. bind checks
 * recycler_view first and then toolbar, throwing a NullPointerException with the resource name of
 * the first id not found. Otherwise it builds the binding with the root cast to ConstraintLayout.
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

public final class ComboItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GoulashToolbar toolbar;

  private ComboItemsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. Both children must be present under the recycler_view and
   * toolbar ids.
   */
  @NonNull
  public static ComboItemsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // With both views absent, id still holds R.id.recycler_view at the break, so that is the one
    // reported.
    missingId: {
      RecyclerView recyclerView;
      id = R.id.recycler_view;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      GoulashToolbar toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ComboItemsBinding((ConstraintLayout) rootView, recyclerView, toolbar);
    }
    // Converts the failing id to its resource name so the exception message reads as a layout
    // entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
