/*
 * Binds a search screen: a toolbar, a text input inside its input layout, a results list, an
 * empty-state text and a shimmer placeholder. bind looks up six children in order. As soon as it
 * finds the shimmer view, it wraps that view with SearchDishShimmerBinding.bind before moving on.
 * The returned instance therefore carries a nested binding for the shimmer rather than a bare
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recycler;

  /**
   * searchInput and searchLayout come from separate lookups under the root; the edit text is found
   * by its own id and is not taken from the layout.
   */
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  /**
   * Holds the nested binding built from the view with id shimmer; that view's children are reached
   * through this object.
   */
  @NonNull
  public final SearchDishShimmerBinding shimmer;

  @NonNull
  public final GoulashToolbar toolbar;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull RecyclerView recycler, @NonNull TextInputEditText searchInput,
      @NonNull TextInputLayout searchLayout, @NonNull SearchDishShimmerBinding shimmer,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recycler = recycler;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_til;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The nested bind runs before the title lookup, so any failure inside it surfaces before a
      // missing toolbar could be reported.
      SearchDishShimmerBinding binding_shimmer = SearchDishShimmerBinding.bind(shimmer);

      // The toolbar is found under the id title.
      id = R.id.title;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SearchBinding((ConstraintLayout) rootView, emptyText, recycler, searchInput,
          searchLayout, binding_shimmer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
