/*
 * Binds a placeholder grid layout: a FrameLayout root containing a ShimmerFrameLayout and twelve
 * plain views numbered one to twelve. bind requires each of them by id and throws naming the first
 * one absent. The fields only hold references; nothing here starts an animation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

/**
 * Final, and created only through bind, since the constructor is private.
 */
public final class ShimmerGridBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The animated container, looked up by id layout_shimmer among the root's children, so it is a
     * separate view from the root.
     */
    public final ShimmerFrameLayout layoutShimmer;

    /**
     * The twelve cells are typed as plain View, so callers need a cast to use any widget-specific
     * methods.
     */
    public final View shimmer1;

    public final View shimmer10;

    public final View shimmer11;

    public final View shimmer12;

    public final View shimmer2;

    public final View shimmer3;

    public final View shimmer4;

    public final View shimmer5;

    public final View shimmer6;

    public final View shimmer7;

    public final View shimmer8;

    public final View shimmer9;

    /**
     * Parameters follow the string order of the numbers (1, 10, 11, 12, then 2 through 9), not
     * numeric order. A call with the same types in numeric order would still compile and mix the
     * cells up.
     */
    private ShimmerGridBinding(FrameLayout rootView, ShimmerFrameLayout layoutShimmer,
            View shimmer1, View shimmer10, View shimmer11, View shimmer12,
            View shimmer2, View shimmer3, View shimmer4, View shimmer5,
            View shimmer6, View shimmer7, View shimmer8, View shimmer9) {
        this.rootView = rootView;
        this.layoutShimmer = layoutShimmer;
        this.shimmer1 = shimmer1;
        this.shimmer10 = shimmer10;
        this.shimmer11 = shimmer11;
        this.shimmer12 = shimmer12;
        this.shimmer2 = shimmer2;
        this.shimmer3 = shimmer3;
        this.shimmer4 = shimmer4;
        this.shimmer5 = shimmer5;
        this.shimmer6 = shimmer6;
        this.shimmer7 = shimmer7;
        this.shimmer8 = shimmer8;
        this.shimmer9 = shimmer9;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerGridBinding bind(View rootView) {
        int id;
        missingId: {
            // The container is checked before any cell, so its absence is reported even if every
            // cell is missing too.
            id = R.id.layout_shimmer;
            ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
            if (layoutShimmer == null) {
                break missingId;
            }

            // Lookups run in the same string order as the fields. When shimmer_2 and shimmer_10
            // are both absent, shimmer_10 is checked first and is the one named in the exception.
            id = R.id.shimmer_1;
            View shimmer1 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer1 == null) {
                break missingId;
            }

            id = R.id.shimmer_10;
            View shimmer10 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer10 == null) {
                break missingId;
            }

            id = R.id.shimmer_11;
            View shimmer11 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer11 == null) {
                break missingId;
            }

            id = R.id.shimmer_12;
            View shimmer12 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer12 == null) {
                break missingId;
            }

            id = R.id.shimmer_2;
            View shimmer2 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer2 == null) {
                break missingId;
            }

            id = R.id.shimmer_3;
            View shimmer3 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer3 == null) {
                break missingId;
            }

            id = R.id.shimmer_4;
            View shimmer4 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer4 == null) {
                break missingId;
            }

            id = R.id.shimmer_5;
            View shimmer5 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer5 == null) {
                break missingId;
            }

            id = R.id.shimmer_6;
            View shimmer6 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer6 == null) {
                break missingId;
            }

            id = R.id.shimmer_7;
            View shimmer7 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer7 == null) {
                break missingId;
            }

            id = R.id.shimmer_8;
            View shimmer8 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer8 == null) {
                break missingId;
            }

            id = R.id.shimmer_9;
            View shimmer9 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer9 == null) {
                break missingId;
            }

            // Reached only when layout_shimmer and all twelve cells were found; the cast of the
            // root to FrameLayout can still fail here with ClassCastException.
            return new ShimmerGridBinding((FrameLayout) rootView, layoutShimmer, shimmer1,
                    shimmer10, shimmer11, shimmer12, shimmer2, shimmer3, shimmer4,
                    shimmer5, shimmer6, shimmer7, shimmer8, shimmer9);
        }
        // id holds the last id set before the break, and getResourceName resolves it to a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
