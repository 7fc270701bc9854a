/*
 * Gives typed access to a city search screen whose root is a ConstraintLayout. That screen holds a
 * search field and its layout, a clear icon, a list, a title, a "not found" panel and two included
 * sub-layouts. bind checks each required view in a fixed order. For the two included views, it
 * wraps them in their own binding classes, so callers use connectionError and loadingView as
 * nested bindings rather than raw views. There is no inflate method here, so the caller must
 * supply an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;

public final class CitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat cityNotFound;

  @NonNull
  public final AppCompatImageView clearIcon;

  /**
   * This field is a nested binding built from the included view, not the view itself. Its views
   * are reached through its own fields.
   */
  @NonNull
  public final ConnectionErrorBinding connectionError;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView selectCityTitle;

  private CitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat cityNotFound, @NonNull AppCompatImageView clearIcon,
      @NonNull ConnectionErrorBinding componentConnectionError, @NonNull LoadingViewBinding loadingView,
      @NonNull RecyclerView recycler, @NonNull TextInputEditText searchInput,
      @NonNull TextInputLayout searchTil, @NonNull TextView selectCityTitle) {
    this.rootView = rootView;
    this.cityNotFound = cityNotFound;
    this.clearIcon = clearIcon;
    this.connectionError = componentConnectionError;
    this.loadingView = loadingView;
    this.recycler = recycler;
    this.searchInput = searchInput;
    this.searchLayout = searchTil;
    this.selectCityTitle = selectCityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast is applied only after all eight lookups succeed,
   * so a wrong root type surfaces as a ClassCastException rather than a missing-id error.
   */
  @NonNull
  public static CitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cityNotFound;
      LinearLayoutCompat cityNotFound = ViewBindings.findChildViewById(rootView, id);
      if (cityNotFound == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // For an included layout, only the include's root is looked up here. Its inner views are
      // checked by ConnectionErrorBinding.bind, and any exception that call throws propagates
      // before the remaining ids are checked.
      id = R.id.componentConnectionError;
      View connectionError = ViewBindings.findChildViewById(rootView, id);
      if (connectionError == null) {
        break missingId;
      }
      ConnectionErrorBinding binding_connectionError = ConnectionErrorBinding.bind(connectionError);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The same two-stage check applies to the loading view: the outer id is checked first, then
      // the nested binding checks its own contents.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The view is found by the id searchTil but is exposed as searchLayout. A rename in the
      // layout must keep this id, not the field name, in step.
      id = R.id.searchTil;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.selectCityTitle;
      TextView selectCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCityTitle == null) {
        break missingId;
      }

      return new CitySearchBinding((ConstraintLayout) rootView, cityNotFound, clearIcon,
          binding_connectionError, binding_loadingView, recycler, searchInput, searchLayout,
          selectCityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
