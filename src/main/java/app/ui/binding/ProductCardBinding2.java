/*
 * Binds a product card under a ConstraintLayout root: an image, a title, a price text and a rating
 * bar. inflate builds it from catalog_product_item and defers to bind. bind finds the four
 * children in order and throws with the id of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class ProductCardBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A ShapeableImageView found by id product_image. This class does not set its shape or its
     * image.
     */
    public final ShapeableImageView productImage;

    public final TextView productPrice;

    /**
     * A RatingBar found by id product_rating. This class neither reads nor sets its rating.
     */
    public final RatingBar productRating;

    public final TextView productTitle;

    private ProductCardBinding2(
            final ConstraintLayout rootView,
            final ShapeableImageView productImage,
            final TextView productPrice,
            final RatingBar productRating,
            final TextView productTitle
    ) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.productPrice = productPrice;
        this.productRating = productRating;
        this.productTitle = productTitle;
    }

    /**
     * The four lookups are nested in the order image, price, rating, title, and id is kept current
     * so the error path reports the failing one. Example: a layout without product_rating stops at
     * the third lookup, and the message names product_rating.
     */
    public static ProductCardBinding2 bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.product_image;
            ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage != null) {
                id = R.id.product_price;
                TextView productPrice = ViewBindings.findChildViewById(rootView, id);
                if (productPrice != null) {
                    id = R.id.product_rating;
                    RatingBar productRating = ViewBindings.findChildViewById(rootView, id);
                    if (productRating != null) {
                        id = R.id.product_title;
                        TextView productTitle = ViewBindings.findChildViewById(rootView, id);
                        if (productTitle != null) {
                            return new ProductCardBinding2(
                                    (ConstraintLayout) rootView,
                                    productImage,
                                    productPrice,
                                    productRating,
                                    productTitle
                            );
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProductCardBinding2 inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflated with attach set to false so the returned view is the card root that bind
        // expects. When attachToParent is true the card is added to parent afterwards, which must
        // then be non-null.
        View root = inflater.inflate(R.layout.catalog_product_item, parent, false);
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
