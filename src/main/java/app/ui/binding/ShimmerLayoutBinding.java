/*
 * Binds a ShimmerFrameLayout that is both the root and the only named view, so bind does no child
 * lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding implements ViewBinding {
    private final ShimmerFrameLayout rootView;

    /**
     * Same object as rootView: bind casts the passed view once for each field.
     */
    public final ShimmerFrameLayout layoutShimmer;

    private ShimmerLayoutBinding(ShimmerFrameLayout rootView,
            ShimmerFrameLayout layoutShimmer) {
        this.rootView = rootView;
        this.layoutShimmer = layoutShimmer;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerLayoutBinding bind(View rootView) {
        // A null root throws a NullPointerException with the message rootView; a non-null view of
        // another type fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ShimmerFrameLayout layoutShimmer = (ShimmerFrameLayout) rootView;

        return new ShimmerLayoutBinding((ShimmerFrameLayout) rootView, layoutShimmer);
    }
}
