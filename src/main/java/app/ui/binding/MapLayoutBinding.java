/*
 * Binds an already inflated frame layout to its one required progress bar child. bind looks the
 * child up by id and throws if it is absent. The private constructor stores the root and the
 * child, so getRoot returns the same frame that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * ViewBinding of the map block under a screen's toolbar: the map's frame and its loading indicator.
 */
public final class MapLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  private MapLayoutBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.map_progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the passed root is a FrameLayout. Any other view type throws
    // ClassCastException here, after the child lookup has already succeeded.
    return new MapLayoutBinding((FrameLayout) rootView, progress);
  }
}
