/*
 * Holds the RecyclerView of tags inside a FrameLayoutWithMaxHeightAndWidth root. Only bind is
 * offered: it finds the recycler by id tags_recycler, throws if it is absent, and casts the root
 * to that custom frame type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.FrameLayoutWithMaxHeightAndWidth;

/**
 * ViewBinding списка тегов.
 *
 * Корень — FrameLayoutWithMaxHeightAndWidth, содержит только RecyclerView тегов.
 */
public final class TagsBinding implements ViewBinding {

    /**
     * The root that bind received, kept as the custom frame type so getRoot returns it without a
     * cast.
     */
    @NonNull
    private final FrameLayoutWithMaxHeightAndWidth root;

    @NonNull
    public final RecyclerView tagsRecycler;

    private TagsBinding(
            @NonNull FrameLayoutWithMaxHeightAndWidth root,
            @NonNull RecyclerView tagsRecycler) {
        this.root = root;
        this.tagsRecycler = tagsRecycler;
    }

    @NonNull
    public static TagsBinding bind(@NonNull View rootView) {
        RecyclerView tagsRecycler;

        // This is the only lookup; its failure message names tags_recycler by full resource name.
        tagsRecycler = ViewBindings.findChildViewById(rootView, R.id.tags_recycler);
        if (tagsRecycler == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tags_recycler));
        }

        // A root of any other class throws ClassCastException here.
        return new TagsBinding((FrameLayoutWithMaxHeightAndWidth) rootView, tagsRecycler);
    }

    @NonNull
    @Override
    public FrameLayoutWithMaxHeightAndWidth getRoot() {
        return root;
    }
}
