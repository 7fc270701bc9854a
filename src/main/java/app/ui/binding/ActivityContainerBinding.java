/*
 * Wraps the activity_container layout. inflate builds the view tree, attaches it to a parent if
 * asked, and hands the root to bind, which finds the fragment container and stores it with the
 * root in an immutable holder. The root must be a FrameLayout and a view with id content must
 * exist below it, or bind throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * ViewBinding контейнера активности.
 *
 * Корень — FrameLayout с единственным FragmentContainerView для фрагментов.
 */
public final class ActivityContainerBinding implements ViewBinding {

    /**
     * The view passed to bind, kept as its FrameLayout type so getRoot can return it without a
     * cast.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FragmentContainerView activityContent;

    private ActivityContainerBinding(
            @NonNull FrameLayout root,
            @NonNull FragmentContainerView activityContent) {
        this.root = root;
        this.activityContent = activityContent;
    }

    @NonNull
    public static ActivityContainerBinding bind(@NonNull View rootView) {
        FragmentContainerView activityContent;

        // The field is named activityContent, but the id it is looked up by is content.
        activityContent = ViewBindings.findChildViewById(rootView, R.id.content);
        if (activityContent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
        }

        // Throws ClassCastException if the layout root is not a FrameLayout; this runs only after
        // the child was found.
        return new ActivityContainerBinding((FrameLayout) rootView, activityContent);
    }

    @NonNull
    public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: with a null parent, LayoutInflater gives the root no layout params from
        // a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false is passed to the inflater so that it returns the layout root itself
        // rather than the parent; parent still supplies layout params, and attaching, when asked,
        // is done by the addView below.
        View root = inflater.inflate(R.layout.activity_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
