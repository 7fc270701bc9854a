/*
 * Wraps a layout whose root is itself a shimmer frame layout with no child views to look up. bind
 * checks for null and then casts the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the name rootView, instead of letting the
    // cast accept the null and fail only later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
