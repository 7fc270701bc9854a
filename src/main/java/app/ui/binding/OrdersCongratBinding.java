/*
 * Binds a congratulation card that shows an order count. bind finds the card, description, image,
 * logo, title, congratulation text, order count and plural-word text by ID in a fixed order. It
 * uses nested checks instead of a labeled block, and the first absent view ends in a
 * NullPointerException that carries its resource name. Only the innermost branch, reached when all
 * eight views exist, builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class OrdersCongratBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ShapeableImageView logo;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView congratText;
    @NonNull
    public final TextView ordersCount;
    @NonNull
    public final TextView ordersPlural;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views it has checked
     * for null.
     */
    private OrdersCongratBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView, @NonNull TextView desc, @NonNull ImageView image, @NonNull ShapeableImageView ivLogo, @NonNull TextView title, @NonNull TextView tvCongrat, @NonNull TextView tvCountOrders, @NonNull TextView tvOrdersPlural) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.description = desc;
        this.image = image;
        this.logo = ivLogo;
        this.title = title;
        this.congratText = tvCongrat;
        this.ordersCount = tvCountOrders;
        this.ordersPlural = tvOrdersPlural;
    }

    @NonNull
    public static OrdersCongratBinding bind(@NonNull View rootView) {
        // viewId is set to each ID just before the matching lookup, and the lookup repeats that
        // literal; the two must stay equal, or the error message names a different view than the
        // one that failed.
        int viewId = 2131296582;
        MaterialCardView cardView = ViewBindings.findChildViewById(rootView, 2131296582);
        // Each null check that fails skips all deeper lookups and falls through to the throw
        // below, so at most one missing view is reported.
        if (cardView != null) {
            viewId = 2131296766;
            TextView description = ViewBindings.findChildViewById(rootView, 2131296766);
            if (description != null) {
                viewId = 2131297015;
                ImageView image = ViewBindings.findChildViewById(rootView, 2131297015);
                if (image != null) {
                    viewId = 2131297096;
                    ShapeableImageView logo = ViewBindings.findChildViewById(rootView, 2131297096);
                    if (logo != null) {
                        viewId = 2131297863;
                        TextView title = ViewBindings.findChildViewById(rootView, 2131297863);
                        if (title != null) {
                            viewId = 2131297959;
                            TextView congratText = ViewBindings.findChildViewById(rootView, 2131297959);
                            if (congratText != null) {
                                viewId = 2131297962;
                                TextView ordersCount = ViewBindings.findChildViewById(rootView, 2131297962);
                                if (ordersCount != null) {
                                    viewId = 2131298004;
                                    TextView ordersPlural = ViewBindings.findChildViewById(rootView, 2131298004);
                                    if (ordersPlural != null) {
                                        // Reached only when all eight views were found; the root
                                        // is cast to ConstraintLayout only here.
                                        return new OrdersCongratBinding((ConstraintLayout) rootView, cardView, description, image, logo, title, congratText, ordersCount, ordersPlural);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the ID of the failed lookup, for example the description's value if
        // the card was found but the description was not.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root passed to bind, typed as ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
