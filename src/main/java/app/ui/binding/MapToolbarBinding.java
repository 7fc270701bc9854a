/*
 * Binds a RelativeLayout screen that holds an included map layout and a toolbar. bind finds the
 * include root by the id map_layout and wraps it in MapLayoutBinding. It then finds the toolbar by
 * the id toolbarTitle and fails on the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class MapToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final GoulashToolbar toolbar;

  private MapToolbarBinding(@NonNull RelativeLayout rootView, @NonNull MapLayoutBinding mapLayout,
      @NonNull GoulashToolbar toolbarTitle) {
    this.rootView = rootView;
    this.mapLayout = mapLayout;
    this.toolbar = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The snake_case id is used as it stands in the layout. Any error message for it names
      // map_layout.
      id = R.id.map_layout;
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      MapLayoutBinding binding_mapLayout = MapLayoutBinding.bind(mapLayout);

      id = R.id.toolbarTitle;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast happens only after both lookups have passed.
      return new MapToolbarBinding((RelativeLayout) rootView, binding_mapLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
