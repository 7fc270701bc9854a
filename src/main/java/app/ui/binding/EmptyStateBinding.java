/*
 * Holds the icon and title of an empty-state view whose root is a ConstraintLayout. Only bind is
 * offered. It finds both children by id, throws NullPointerException naming the first one missing,
 * and casts the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * ViewBinding пустого состояния: иконка и заголовок.
 */
public final class EmptyStateBinding implements ViewBinding {

    /**
     * The view handed to bind, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyTitle;

    private EmptyStateBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView emptyIcon,
            @NonNull TextView emptyTitle) {
        this.root = root;
        this.emptyIcon = emptyIcon;
        this.emptyTitle = emptyTitle;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        ImageView emptyIcon;
        TextView emptyTitle;

        // The icon is looked up before the title, so if both are missing only empty_icon is named
        // in the error.
        emptyIcon = ViewBindings.findChildViewById(rootView, R.id.empty_icon);
        if (emptyIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_icon));
        }

        // A view under empty_title that is not a TextView fails with ClassCastException on this
        // assignment.
        emptyTitle = ViewBindings.findChildViewById(rootView, R.id.empty_title);
        if (emptyTitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_title));
        }

        // Throws ClassCastException if the root passed in is not a ConstraintLayout.
        return new EmptyStateBinding((ConstraintLayout) rootView, emptyIcon, emptyTitle);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
