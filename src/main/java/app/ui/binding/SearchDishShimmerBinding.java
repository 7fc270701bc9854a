/*
 * Wraps a layout whose root is itself a ShimmerFrameLayout, so bind does no child lookups and
 * exposes that root twice.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Скелетон поиска блюд
 */
public final class SearchDishShimmerBinding implements ViewBinding {
    private final ShimmerFrameLayout rootView;

    /**
     * The same instance that getRoot returns.
     */
    public final ShimmerFrameLayout searchDishShimmer;

    private SearchDishShimmerBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout searchDishShimmer) {
        this.rootView = rootView;
        this.searchDishShimmer = searchDishShimmer;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static SearchDishShimmerBinding bind(View rootView) {
        // This explicit null check is needed because there are no lookups; without it, the cast
        // below would let a null root through silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView;
        return new SearchDishShimmerBinding(shimmerFrameLayout, shimmerFrameLayout);
    }
}
