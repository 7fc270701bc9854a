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

public final class FragmentSearchDishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashCatalogCartButton btnCart;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final AppCompatImageView removeText;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final SearchDishShimmerBinding shimmer;

  private FragmentSearchDishBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashCatalogCartButton btnCart, @NonNull LinearLayout empty,
      @NonNull AppCompatImageView removeText, @NonNull RecyclerView rvContent,
      @NonNull TextInputEditText searchInput, @NonNull ConstraintLayout searchLayout,
      @NonNull TextInputLayout searchInputLayout, @NonNull SearchDishShimmerBinding shimmer) {
    this.rootView = rootView;
    this.btnCart = btnCart;
    this.empty = empty;
    this.removeText = removeText;
    this.rvContent = rvContent;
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

  @NonNull
  public static FragmentSearchDishBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.cl_cart_button;
      GoulashCatalogCartButton btnCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCart == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.remove_text_icon;
      AppCompatImageView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      SearchDishShimmerBinding binding_shimmer = SearchDishShimmerBinding.bind(shimmer);

      return new FragmentSearchDishBinding((ConstraintLayout) rootView, btnCart, empty, removeText,
          rvContent, searchInput, searchLayout, searchInputLayout, binding_shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
