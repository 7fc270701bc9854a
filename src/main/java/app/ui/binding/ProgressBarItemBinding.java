/*
 * Wraps the progress_bar_item layout: a bar held in a MaterialCardView, an interval sum text and a
 * percent text, under a ConstraintLayout root. inflate creates the item under a parent, attaches
 * it if asked, and passes it to bind. bind requires all three children and fails on the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

/**
 * ViewBinding элемента полосы прогресса: полоса (MaterialCardView),
 * сумма интервала и процент.
 */
public final class ProgressBarItemBinding implements ViewBinding {

    /**
     * The item root that bind received, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Found by id bar and typed MaterialCardView; a view of another type under that id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final MaterialCardView bar;

    @NonNull
    public final TextView intervalSum;

    @NonNull
    public final TextView percent;

    private ProgressBarItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialCardView bar,
            @NonNull TextView intervalSum,
            @NonNull TextView percent) {
        this.root = root;
        this.bar = bar;
        this.intervalSum = intervalSum;
        this.percent = percent;
    }

    @NonNull
    public static ProgressBarItemBinding bind(@NonNull View rootView) {
        MaterialCardView bar;
        TextView intervalSum;
        TextView percent;

        // bar is checked first, then interval_sum, then percent; the first missing id is the one
        // named in the NullPointerException.
        bar = ViewBindings.findChildViewById(rootView, R.id.bar);
        if (bar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bar));
        }

        // intervalSum and percent are both TextView, so their order in the constructor call
        // decides which field gets which view.
        intervalSum = ViewBindings.findChildViewById(rootView, R.id.interval_sum);
        if (intervalSum == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.interval_sum));
        }

        percent = ViewBindings.findChildViewById(rootView, R.id.percent);
        if (percent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.percent));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ProgressBarItemBinding((ConstraintLayout) rootView, bar, intervalSum, percent);
    }

    @NonNull
    public static ProgressBarItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the return value of inflate as the item root. Attaching, when
        // asked, is done by the addView below, after the parent has supplied layout params.
        View root = inflater.inflate(R.layout.progress_bar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
