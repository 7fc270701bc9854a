/*
 * Binds the departments screen, whose root is a FrameLayout holding a department list and an
 * included loading view. bind first finds the list, then reuses the root as the content container,
 * then finds the loading view and wraps it in its own binding. The first missing required id stops
 * binding with an error that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class DepartmentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView departmentRecycler;

  @NonNull
  public final FrameLayout departmentsContent;

  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * rootView and departmentsContent receive the same FrameLayout instance, so changes made through
   * one are visible through the other.
   */
  private DepartmentsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView departmentRecyclerView, @NonNull FrameLayout departmentsContentLinearLayout,
      @NonNull LoadingViewBinding loadingView) {
    this.rootView = rootView;
    this.departmentRecycler = departmentRecyclerView;
    this.departmentsContent = departmentsContentLinearLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.departmentRecyclerView;
      // This id is checked before the root is cast, so a missing list is reported even when the
      // root type is also wrong.
      RecyclerView departmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (departmentRecycler == null) {
        break missingId;
      }

      // The root view itself serves as the content container.
      FrameLayout departmentsContent = (FrameLayout) rootView;

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // LoadingViewBinding.bind validates the included layout's own children. An exception from it
      // propagates out of this method unchanged.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      return new DepartmentsBinding((FrameLayout) rootView, departmentRecycler, departmentsContent,
          binding_loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
