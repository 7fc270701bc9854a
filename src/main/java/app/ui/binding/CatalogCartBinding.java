/*
 * Holds typed references to the views of a cart control under a ConstraintLayout root: an add
 * button, decrement and increment images, current and old price texts, a price container, a
 * progress bar and a barrier. The static bind method is the only way to create an instance. It
 * looks up each required child by resource id in a fixed order and passes them all to the private
 * constructor, so every public field is non-null once bind returns. There is no inflate method, so
 * callers must pass a root that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obterel.android.R;

public final class CatalogCartBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;

    public final Barrier barrier;

    public final TextView calculatePrice;

    public final LinearLayout calculatePriceLayout;

    /**
     * Field names differ from the ids. addButton holds catalog_cart_add_btn, decButton holds
     * catalog_cart_dec, incButton holds catalog_cart_inc, and oldPrice holds catalog_old_price.
     */
    public final MaterialButton addButton;

    public final ImageView decButton;

    public final ImageView incButton;

    public final TextView oldPrice;

    public final ProgressBar progressBar;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CatalogCartBinding(
            final ConstraintLayout rootView,
            final Barrier barrier,
            final TextView calculatePrice,
            final LinearLayout calculatePriceLayout,
            final MaterialButton catalogCartAddBtn,
            final ImageView catalogCartDecBtn,
            final ImageView catalogCartIncBtn,
            final TextView catalogOldPrice,
            final ProgressBar progress
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.calculatePrice = calculatePrice;
        this.calculatePriceLayout = calculatePriceLayout;
        this.addButton = catalogCartAddBtn;
        this.decButton = catalogCartDecBtn;
        this.incButton = catalogCartIncBtn;
        this.oldPrice = catalogOldPrice;
        this.progressBar = progress;
    }

    public static CatalogCartBinding bind(final View rootView) {
        // id always holds the id of the lookup in progress. When a lookup returns null, the code
        // after the block can then report exactly that view.
        int id;
        // Each lookup sits inside the previous one's success branch. The first null result falls
        // out of the block to the error path, and all later lookups are skipped.
        missingId: {
            id = R.id.catalog_cart_barrier;
            Barrier catalogCartBarrier = ViewBindings.findChildViewById(rootView, id);
            if (catalogCartBarrier != null) {
                id = R.id.catalog_cart_calculated_price;
                TextView catalogCartCalculatedPrice = ViewBindings.findChildViewById(rootView, id);
                if (catalogCartCalculatedPrice != null) {
                    id = R.id.catalog_cart_calculated_price_container;
                    LinearLayout catalogCartCalculatedPriceContainer = ViewBindings.findChildViewById(rootView, id);
                    if (catalogCartCalculatedPriceContainer != null) {
                        id = R.id.catalog_cart_add_btn;
                        MaterialButton catalogCartAddBtn = ViewBindings.findChildViewById(rootView, id);
                        if (catalogCartAddBtn != null) {
                            id = R.id.catalog_cart_dec;
                            ImageView catalogCartDec = ViewBindings.findChildViewById(rootView, id);
                            if (catalogCartDec != null) {
                                id = R.id.catalog_cart_inc;
                                ImageView catalogCartInc = ViewBindings.findChildViewById(rootView, id);
                                if (catalogCartInc != null) {
                                    id = R.id.catalog_old_price;
                                    TextView catalogOldPrice = ViewBindings.findChildViewById(rootView, id);
                                    if (catalogOldPrice != null) {
                                        id = R.id.progress_bar;
                                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                        if (progressBar != null) {
                                            // Reached only when all eight lookups succeed. The
                                            // cast throws ClassCastException if the root is not a
                                            // ConstraintLayout.
                                            return new CatalogCartBinding(
                                                    (ConstraintLayout) rootView,
                                                    catalogCartBarrier,
                                                    catalogCartCalculatedPrice,
                                                    catalogCartCalculatedPriceContainer,
                                                    catalogCartAddBtn,
                                                    catalogCartDec,
                                                    catalogCartInc,
                                                    catalogOldPrice,
                                                    progressBar
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: the barrier and calculated price are found but
        // catalog_cart_calculated_price_container is not. Then id still names the container, and
        // getResourceName yields a name of the form
        // package:id/catalog_cart_calculated_price_container, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
