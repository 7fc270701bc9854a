/*
 * Binds a catalog search screen rooted in a ConstraintLayout: a search field with its input layout
 * and clear icon, a results RecyclerView, an empty-state layout, a cart button and a shimmer
 * overlay. bind looks up each child by id. For the shimmer it finds the view and wraps it in its
 * own ShimmerOverlayBinding, so the overlay's inner views are reached through that nested binding.
 * A missing id stops binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashCatalogCartButton;

public final class CatalogSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.cl_cart_button, not by a name matching the field.
   */
  @NonNull
  public final GoulashCatalogCartButton cartButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatImageView removeTextIcon;

  /**
   * Found by R.id.rv_content, not by a name matching the field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextInputLayout searchInputLayout;

  /**
   * A nested binding rather than a view. Its root is the child found by R.id.shimmer, and its own
   * children are resolved by ShimmerOverlayBinding.bind.
   */
  @NonNull
  public final ShimmerOverlayBinding shimmer;

  private CatalogSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashCatalogCartButton cartButton, @NonNull LinearLayout emptyLayout,
      @NonNull AppCompatImageView removeTextIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText searchInput, @NonNull ConstraintLayout searchLayout,
      @NonNull TextInputLayout searchInputLayout, @NonNull ShimmerOverlayBinding shimmer) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.emptyLayout = emptyLayout;
    this.removeTextIcon = removeTextIcon;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.searchInputLayout = searchInputLayout;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing all eight ids. The first one not found is
   * reported by resource name.
   */
  @NonNull
  public static CatalogSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is set before each lookup so that after a break it still names the view that failed,
    // checked in the order listed below.
    missingId: {
      GoulashCatalogCartButton cartButton;
      id = R.id.cl_cart_button;
      cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      LinearLayout emptyLayout;
      id = R.id.empty_layout;
      emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      AppCompatImageView removeTextIcon;
      id = R.id.remove_text_icon;
      removeTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeTextIcon == null) {
        break missingId;
      }

      RecyclerView recyclerView;
      id = R.id.rv_content;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      TextInputEditText searchInput;
      id = R.id.search_input;
      searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      ConstraintLayout searchLayout;
      id = R.id.search_layout;
      searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      TextInputLayout searchInputLayout;
      id = R.id.searchInputLayout;
      searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // Held as a plain View because it is only checked for presence here and then handed to
      // ShimmerOverlayBinding.bind.
      View shimmer;
      id = R.id.shimmer;
      shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing shimmer is reported as R.id.shimmer by this
      // method. Anything the nested bind throws propagates out of this method unchanged, since
      // nothing here catches it.
      ShimmerOverlayBinding binding_shimmer = ShimmerOverlayBinding.bind(shimmer);

      return new CatalogSearchBinding((ConstraintLayout) rootView, cartButton, emptyLayout,
          removeTextIcon, recyclerView, searchInput, searchLayout, searchInputLayout,
          binding_shimmer);
    }
    // Only a break reaches here, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
