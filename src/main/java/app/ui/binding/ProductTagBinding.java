/*
 * Binds a small product tag view under a ConstraintLayout root: a photo, a GoulashTag description
 * and a title text. inflate builds it from view_product_tag and passes it to bind, which requires
 * all three children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashTag;

public final class ProductTagBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Field names differ from the ids. photoImage holds photo_image and productTitle holds
     * tv_product_title, while the constructor parameters are named ivPhoto and tvProductTitle.
     */
    public final ShapeableImageView photoImage;

    public final GoulashTag tagDescription;

    public final AppCompatTextView productTitle;

    private ProductTagBinding(
            final ConstraintLayout rootView,
            final ShapeableImageView ivPhoto,
            final GoulashTag tagDescription,
            final AppCompatTextView tvProductTitle
    ) {
        this.rootView = rootView;
        this.photoImage = ivPhoto;
        this.tagDescription = tagDescription;
        this.productTitle = tvProductTitle;
    }

    /**
     * Three nested lookups, where the first null leaves the block with id naming that view.
     * Example: if tv_product_title is absent, the first two lookups succeed and the error reports
     * tv_product_title.
     */
    public static ProductTagBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.photo_image;
            ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage != null) {
                id = R.id.tag_description;
                GoulashTag tagDescription = ViewBindings.findChildViewById(rootView, id);
                if (tagDescription != null) {
                    id = R.id.tv_product_title;
                    AppCompatTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvProductTitle != null) {
                        return new ProductTagBinding((ConstraintLayout) rootView, photoImage, tagDescription, tvProductTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProductTagBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflated unattached so bind receives the tag root itself. When attachToParent is true it
        // is added afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.view_product_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
