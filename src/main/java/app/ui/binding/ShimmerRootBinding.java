/*
 * Wraps a view that must be a ShimmerFrameLayout, exposing only the root with no child fields or
 * lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerRootBinding implements ViewBinding {
    private final ShimmerFrameLayout rootView;

    private ShimmerRootBinding(ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerRootBinding bind(View rootView) {
        // Null throws a NullPointerException with the message rootView; another view type fails at
        // the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ShimmerRootBinding((ShimmerFrameLayout) rootView);
    }
}
