/*
 * Holds the views of a product info block under a RelativeLayout root: average rating and rating
 * count texts, a new-product text, and two LinearLayouts for rating and tags. bind looks up the
 * five children in a fixed order and builds the binding only when all of them are present. There
 * is no inflate method, so the root must arrive already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ProductInfoBinding implements ViewBinding {
    /**
     * Cast to RelativeLayout in bind, unlike the ConstraintLayout roots of most bindings in this
     * package.
     */
    private final RelativeLayout rootView;

    public final TextView averageRating;

    public final TextView countRatings;

    public final TextView newProduct;

    public final LinearLayout ratingLayout;

    /**
     * Only referenced here. This class adds no children to it and changes nothing on it.
     */
    public final LinearLayout tagsLayout;

    private ProductInfoBinding(
            final RelativeLayout rootView,
            final TextView averageRating,
            final TextView countRatings,
            final TextView newProduct,
            final LinearLayout ratingLayout,
            final LinearLayout tagsLayout
    ) {
        this.rootView = rootView;
        this.averageRating = averageRating;
        this.countRatings = countRatings;
        this.newProduct = newProduct;
        this.ratingLayout = ratingLayout;
        this.tagsLayout = tagsLayout;
    }

    public static ProductInfoBinding bind(final View rootView) {
        // Holds the id of the current lookup, so the first null result among average_rating,
        // count_ratings, new_product, rating_layout and tags_layout is the one reported.
        int id;
        missingId: {
            id = R.id.average_rating;
            TextView averageRating = ViewBindings.findChildViewById(rootView, id);
            if (averageRating != null) {
                id = R.id.count_ratings;
                TextView countRatings = ViewBindings.findChildViewById(rootView, id);
                if (countRatings != null) {
                    id = R.id.new_product;
                    TextView newProduct = ViewBindings.findChildViewById(rootView, id);
                    if (newProduct != null) {
                        id = R.id.rating_layout;
                        LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
                        if (ratingLayout != null) {
                            id = R.id.tags_layout;
                            LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tagsLayout != null) {
                                // Reached only when all five views are found. The cast throws
                                // ClassCastException if the root is not a RelativeLayout.
                                return new ProductInfoBinding(
                                        (RelativeLayout) rootView,
                                        averageRating,
                                        countRatings,
                                        newProduct,
                                        ratingLayout,
                                        tagsLayout
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: if only tags_layout is missing, the first four lookups succeed, id is
        // R.id.tags_layout, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
