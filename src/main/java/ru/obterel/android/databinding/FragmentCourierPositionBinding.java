/*
 * Binding for the courier position screen. bind finds the included map block and binds it through
 * MapLayoutBinding, then finds the toolbar. A missing id or a failure of the nested bind stops
 * construction before the toolbar is looked up.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MapLayoutBinding;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/**
 * ViewBinding of the courier position screen: the map block with its progress and the toolbar.
 */
public final class FragmentCourierPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, giving access to the map block's own children.
   */
  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final GoulashToolbar toolbarTitle;

  private FragmentCourierPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull MapLayoutBinding mapLayout, @NonNull GoulashToolbar toolbarTitle) {
    this.rootView = rootView;
    this.mapLayout = mapLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierPositionBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out with its id so the throw below can name it.
    missingId: {
      id = R.id.mapLayout;
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so an exception from the map block's own bind surfaces
      // first even when the toolbar is also missing.
      MapLayoutBinding binding_mapLayout = MapLayoutBinding.bind(mapLayout);

      id = R.id.toolbarTitle;
      GoulashToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentCourierPositionBinding((RelativeLayout) rootView, binding_mapLayout,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
