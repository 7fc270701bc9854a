/*
 * Wraps a layout that is just a LinearLayout with no bound children, so bind only checks for null
 * and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RootLinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLinearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new RootLinearBinding((LinearLayout) rootView);
  }
}
