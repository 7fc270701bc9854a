/*
 * Binds an order details screen on a ConstraintLayout root. It holds a toolbar, a status chip, two
 * rating bars, two lists, address and delivery texts and a repeat button, plus a barrier, a
 * divider, a separator and two included layouts for the final price and a shimmer placeholder.
 * bind looks up all eighteen ids in field order, converts the two included roots into nested
 * bindings as it goes, and throws at the first absent id. Every field is final and set once by the
 * private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/**
 * Экран с информацией о заказе
 */
public final class OrderDetailsBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to ConstraintLayout only after all eighteen lookups have
     * succeeded.
     */
    private final ConstraintLayout rootView;

    /**
     * Required by bind like the visible views; if it is absent, the whole bind fails.
     */
    public final Barrier barrier;

    public final GoulashButton buttonRepeatOrder;

    public final MaterialCardView cntrPaidDelivery;

    public final View divider;

    /**
     * Nested binding built from the view with id final_price, so its own children are reached
     * through it.
     */
    public final FinalPriceBinding finalPrice;

    public final NestedScrollView nestedScroll;

    public final RatingBar ratingOrderActive;

    public final RatingBar ratingOrderRated;

    public final RecyclerView rvOrderAdditionals;

    public final RecyclerView rvOrderItems;

    public final View separator;

    /**
     * Nested binding built from the view with id shimmer; OrderShimmerBinding.bind may throw for
     * its own children before the later ids here are checked.
     */
    public final OrderShimmerBinding shimmer;

    public final Chip tagOrderStatus;

    public final GoulashToolbar toolbar;

    public final TextView tvAddressFlat;

    public final TextView tvAddressStreet;

    public final TextView tvDeliverySum;

    public final TextView tvDeliverySumTitle;

    /**
     * Private, so only bind can create instances; the parameter order matches the field order,
     * which bind also follows.
     */
    private OrderDetailsBinding(ConstraintLayout rootView, Barrier barrier,
            GoulashButton buttonRepeatOrder, MaterialCardView cntrPaidDelivery, View divider,
            FinalPriceBinding finalPrice, NestedScrollView nestedScroll,
            RatingBar ratingOrderActive, RatingBar ratingOrderRated,
            RecyclerView rvOrderAdditionals, RecyclerView rvOrderItems, View separator,
            OrderShimmerBinding shimmer, Chip tagOrderStatus, GoulashToolbar toolbar,
            TextView tvAddressFlat, TextView tvAddressStreet, TextView tvDeliverySum,
            TextView tvDeliverySumTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.buttonRepeatOrder = buttonRepeatOrder;
        this.cntrPaidDelivery = cntrPaidDelivery;
        this.divider = divider;
        this.finalPrice = finalPrice;
        this.nestedScroll = nestedScroll;
        this.ratingOrderActive = ratingOrderActive;
        this.ratingOrderRated = ratingOrderRated;
        this.rvOrderAdditionals = rvOrderAdditionals;
        this.rvOrderItems = rvOrderItems;
        this.separator = separator;
        this.shimmer = shimmer;
        this.tagOrderStatus = tagOrderStatus;
        this.toolbar = toolbar;
        this.tvAddressFlat = tvAddressFlat;
        this.tvAddressStreet = tvAddressStreet;
        this.tvDeliverySum = tvDeliverySum;
        this.tvDeliverySumTitle = tvDeliverySumTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OrderDetailsBinding bind(View rootView) {
        int id;
        // Each step sets id, looks the view up and breaks out on null. Because id is set before
        // each lookup, the message below names the view that failed, e.g. R.id.divider when the
        // divider is absent, even if later views such as the toolbar exist.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.button_repeat_order;
            GoulashButton buttonRepeatOrder = ViewBindings.findChildViewById(rootView, id);
            if (buttonRepeatOrder == null) {
                break missingId;
            }

            id = R.id.cntr_paid_delivery;
            MaterialCardView cntrPaidDelivery = ViewBindings.findChildViewById(rootView, id);
            if (cntrPaidDelivery == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.final_price;
            View finalPriceView = ViewBindings.findChildViewById(rootView, id);
            if (finalPriceView == null) {
                break missingId;
            }
            // The included view is bound right away, so an error inside the final price layout is
            // thrown before nested_scroll and later ids are tried.
            FinalPriceBinding finalPrice = FinalPriceBinding.bind(finalPriceView);

            id = R.id.nested_scroll;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.rating_order_active;
            RatingBar ratingOrderActive = ViewBindings.findChildViewById(rootView, id);
            if (ratingOrderActive == null) {
                break missingId;
            }

            // The active and rated bars are separate views and both are required; a layout with
            // only one of them fails at one of these two checks.
            id = R.id.rating_order_rated;
            RatingBar ratingOrderRated = ViewBindings.findChildViewById(rootView, id);
            if (ratingOrderRated == null) {
                break missingId;
            }

            id = R.id.rv_order_additionals;
            RecyclerView rvOrderAdditionals = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderAdditionals == null) {
                break missingId;
            }

            id = R.id.rv_order_items;
            RecyclerView rvOrderItems = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderItems == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.shimmer;
            View shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }
            // Same pattern as final_price: the shimmer include is wrapped immediately after its
            // null check.
            OrderShimmerBinding shimmer = OrderShimmerBinding.bind(shimmerView);

            id = R.id.tag_order_status;
            Chip tagOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tagOrderStatus == null) {
                break missingId;
            }

            id = R.id.toolbar;
            GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_address_flat;
            TextView tvAddressFlat = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressFlat == null) {
                break missingId;
            }

            id = R.id.tv_address_street;
            TextView tvAddressStreet = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressStreet == null) {
                break missingId;
            }

            id = R.id.tv_delivery_sum;
            TextView tvDeliverySum = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliverySum == null) {
                break missingId;
            }

            id = R.id.tv_delivery_sum_title;
            TextView tvDeliverySumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliverySumTitle == null) {
                break missingId;
            }

            // The object is built once, after all checks pass, so a partial binding with some
            // views missing is never produced.
            return new OrderDetailsBinding((ConstraintLayout) rootView, barrier, buttonRepeatOrder,
                    cntrPaidDelivery, divider, finalPrice, nestedScroll, ratingOrderActive,
                    ratingOrderRated, rvOrderAdditionals, rvOrderItems, separator, shimmer,
                    tagOrderStatus, toolbar, tvAddressFlat, tvAddressStreet, tvDeliverySum,
                    tvDeliverySumTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
