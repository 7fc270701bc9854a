/*
 * Binds an order-products screen rooted in a NestedScrollView. It exposes buttonApply, its
 * containerButtonApply card, a RecyclerView of components and a toolbar. Callers pass an already
 * inflated root to bind. bind resolves the four child ids in order, throws naming the first one it
 * cannot find, and only then builds the instance. The binding holds references only and sets
 * nothing up on the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class OrderProductsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GoulashButton buttonApply;

  @NonNull
  public final MaterialCardView containerButtonApply;

  /**
   * Returned as found. No adapter or layout manager is attached here, and a RecyclerView shows no
   * items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvOrderProductComponents;

  @NonNull
  public final GoulashToolbar toolbar;

  private OrderProductsBinding(@NonNull NestedScrollView rootView, @NonNull GoulashButton buttonApply,
      @NonNull MaterialCardView containerButtonApply, @NonNull RecyclerView rvOrderProductComponents,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.containerButtonApply = containerButtonApply;
    this.rvOrderProductComponents = rvOrderProductComponents;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. If
    // buttonApply is absent, the other three ids are never looked up.
    missingId: {
      id = R.id.buttonApply;
      GoulashButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.containerButtonApply;
      MaterialCardView containerButtonApply = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonApply == null) {
        break missingId;
      }

      id = R.id.rvOrderProductComponents;
      RecyclerView rvOrderProductComponents = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderProductComponents == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be the NestedScrollView itself, not one of its children, or this cast throws
      // ClassCastException.
      return new OrderProductsBinding((NestedScrollView) rootView, buttonApply, containerButtonApply,
          rvOrderProductComponents, toolbar);
    }
    // The message names the id that failed, for example one ending in id/toolbar when only the
    // toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
