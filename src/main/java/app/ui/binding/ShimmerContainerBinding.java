/*
 * Wraps a shimmer frame layout root and exposes that same view again as the shimmer field. bind
 * rejects null and casts the root once for both fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerContainerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind takes both from the one root
   * view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ShimmerContainerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout layoutShimmer) {
    this.rootView = rootView;
    this.shimmer = layoutShimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here, because the view exposed as shimmer is the root itself. A
    // root of another type fails with a ClassCastException.
    ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

    return new ShimmerContainerBinding((ShimmerFrameLayout) rootView, shimmer);
  }
}
