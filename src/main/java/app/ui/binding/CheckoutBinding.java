/*
 * Binds the checkout screen, whose root is an InterceptConstraintLayout, to 32 child references.
 * These cover the address, time and payment pickers, bonus and discount lines, the order, delivery
 * and total sums, an email input, a fragment host, a scroll view, a toolbar and the submit button.
 * bind walks 31 ID lookups one at a time in a fixed order and wraps two of the found views in
 * nested bindings. It builds the binding only after every lookup succeeds. No inflate method
 * exists here, so the caller inflates the layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.InterceptConstraintLayout;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class CheckoutBinding implements ViewBinding {
    /**
     * This is the same object as parentContainer, because bind passes the cast root for both.
     * Either reference reaches the screen's outer layout.
     */
    private final InterceptConstraintLayout root;

    /**
     * Every field is final and set once in the constructor. Inflating the layout again needs a new
     * bind call, and an old binding keeps pointing at the previous views.
     */
    public final TextView addressSelection;

    public final TextView addressSelectionSubtitle;

    public final TextView bonusesGained;

    public final TextView bonusesGainedTitle;

    public final TextView bonusesLose;

    public final TextView bonusesLoseTitle;

    public final TextView cartPayByCompensation;

    /**
     * Unlike most of its neighbours, this is a MaterialCardView rather than a text view, so the
     * card can be styled or toggled as a whole.
     */
    public final MaterialCardView cntrPaidDelivery;

    public final TextView discountSize;

    public final TextView discountSizeTitle;

    /**
     * Typed as a plain View, so only View operations are available on it without a cast.
     */
    public final View divider;

    public final GoulashInputLayout emailET;

    /**
     * infoContainer and submitLayout are plain ConstraintLayouts found by ID, distinct from the
     * InterceptConstraintLayout root.
     */
    public final ConstraintLayout infoContainer;

    /**
     * Holds a ShimmerContainerBinding built from the layout_shimmer view, not the view itself.
     */
    public final ShimmerContainerBinding layoutShimmer;

    /**
     * Some field names are camel-cased from snake_case IDs: layout_shimmer, layout_taxi_info,
     * loading_view, payment_bonuses_container and scroll_view. The other IDs match their field
     * names exactly.
     */
    public final LinearLayout layoutTaxiInfo;

    /**
     * Holds a LoadingBinding built from the loading_view view rather than the raw view.
     */
    public final LoadingBinding loadingView;

    public final TextView orderSum;

    public final TextView orderSumTitle;

    /**
     * Not looked up by ID. bind fills it with the root itself cast to InterceptConstraintLayout,
     * so it is the same object getRoot returns.
     */
    public final InterceptConstraintLayout parentContainer;

    public final FragmentContainerView paymentBonusesContainer;

    public final TextView paymentSelection;

    public final TextView paymentSelectionSubtitle;

    public final NestedScrollView scrollView;

    /**
     * submit and submitLayout are looked up independently under their own IDs; neither is taken
     * from the other.
     */
    public final GoulashButton submit;

    public final ConstraintLayout submitLayout;

    public final TextView timeSelection;

    public final TextView timeSelectionSubtitle;

    public final GoulashToolbar toolbar;

    public final TextView totalAmountNew;

    public final TextView totalAmountTitle;

    public final TextView tvDeliverySum;

    public final TextView tvDeliverySumTitle;

    /**
     * The constructor is private, so instances come only from bind, which reaches this call only
     * after every lookup returned non-null.
     */
    private CheckoutBinding(InterceptConstraintLayout rootView, TextView addressSelection,
            TextView addressSelectionSubtitle, TextView bonusesGained,
            TextView bonusesGainedTitle, TextView bonusesLose, TextView bonusesLoseTitle,
            TextView cartPayByCompensation, MaterialCardView cntrPaidDelivery,
            TextView discountSize, TextView discountSizeTitle, View divider,
            GoulashInputLayout emailET, ConstraintLayout infoContainer,
            ShimmerContainerBinding layoutShimmer, LinearLayout layoutTaxiInfo,
            LoadingBinding loadingView, TextView orderSum, TextView orderSumTitle,
            InterceptConstraintLayout parentContainer, FragmentContainerView paymentBonusesContainer,
            TextView paymentSelection, TextView paymentSelectionSubtitle, NestedScrollView scrollView,
            GoulashButton submit, ConstraintLayout submitLayout, TextView timeSelection,
            TextView timeSelectionSubtitle, GoulashToolbar toolbar, TextView totalAmountNew,
            TextView totalAmountTitle, TextView tvDeliverySum, TextView tvDeliverySumTitle) {
        this.root = rootView;
        this.addressSelection = addressSelection;
        this.addressSelectionSubtitle = addressSelectionSubtitle;
        this.bonusesGained = bonusesGained;
        this.bonusesGainedTitle = bonusesGainedTitle;
        this.bonusesLose = bonusesLose;
        this.bonusesLoseTitle = bonusesLoseTitle;
        this.cartPayByCompensation = cartPayByCompensation;
        this.cntrPaidDelivery = cntrPaidDelivery;
        this.discountSize = discountSize;
        this.discountSizeTitle = discountSizeTitle;
        this.divider = divider;
        this.emailET = emailET;
        this.infoContainer = infoContainer;
        this.layoutShimmer = layoutShimmer;
        this.layoutTaxiInfo = layoutTaxiInfo;
        this.loadingView = loadingView;
        this.orderSum = orderSum;
        this.orderSumTitle = orderSumTitle;
        this.parentContainer = parentContainer;
        this.paymentBonusesContainer = paymentBonusesContainer;
        this.paymentSelection = paymentSelection;
        this.paymentSelectionSubtitle = paymentSelectionSubtitle;
        this.scrollView = scrollView;
        this.submit = submit;
        this.submitLayout = submitLayout;
        this.timeSelection = timeSelection;
        this.timeSelectionSubtitle = timeSelectionSubtitle;
        this.toolbar = toolbar;
        this.totalAmountNew = totalAmountNew;
        this.totalAmountTitle = totalAmountTitle;
        this.tvDeliverySum = tvDeliverySum;
        this.tvDeliverySumTitle = tvDeliverySumTitle;
    }

    /**
     * Returns the InterceptConstraintLayout type rather than a plain View, so callers can use its
     * own methods without casting.
     */
    @Override
    public InterceptConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the checkout layout's root. ViewBindings.findChildViewById searches its
     * descendants, and the root must be an InterceptConstraintLayout or the cast partway through
     * fails.
     */
    public static CheckoutBinding bind(View rootView) {
        // Set before every lookup so that, when a lookup returns null, the error after the block
        // reports that view's ID.
        int id;
        // This labeled block has no break. Any null lookup skips the remaining nested ifs and
        // falls off the end of the block into the throw below.
        missingId: {
            id = R.id.addressSelection;
            // findChildViewById is generic, so its result is cast to the declared type. A view of
            // the wrong class under this ID throws ClassCastException instead of taking the
            // missing-view path.
            TextView addressSelection = ViewBindings.findChildViewById(rootView, R.id.addressSelection);
            if (addressSelection != null) {
                id = R.id.addressSelectionSubtitle;
                TextView addressSelectionSubtitle = ViewBindings.findChildViewById(rootView, R.id.addressSelectionSubtitle);
                if (addressSelectionSubtitle != null) {
                    id = R.id.bonusesGained;
                    TextView bonusesGained = ViewBindings.findChildViewById(rootView, R.id.bonusesGained);
                    if (bonusesGained != null) {
                        id = R.id.bonusesGainedTitle;
                        TextView bonusesGainedTitle = ViewBindings.findChildViewById(rootView, R.id.bonusesGainedTitle);
                        if (bonusesGainedTitle != null) {
                            id = R.id.bonusesLose;
                            TextView bonusesLose = ViewBindings.findChildViewById(rootView, R.id.bonusesLose);
                            if (bonusesLose != null) {
                                id = R.id.bonusesLoseTitle;
                                TextView bonusesLoseTitle = ViewBindings.findChildViewById(rootView, R.id.bonusesLoseTitle);
                                if (bonusesLoseTitle != null) {
                                    id = R.id.cartPayByCompensation;
                                    TextView cartPayByCompensation = ViewBindings.findChildViewById(rootView, R.id.cartPayByCompensation);
                                    if (cartPayByCompensation != null) {
                                        id = R.id.cntrPaidDelivery;
                                        MaterialCardView cntrPaidDelivery = ViewBindings.findChildViewById(rootView, R.id.cntrPaidDelivery);
                                        if (cntrPaidDelivery != null) {
                                            id = R.id.discountSize;
                                            TextView discountSize = ViewBindings.findChildViewById(rootView, R.id.discountSize);
                                            if (discountSize != null) {
                                                id = R.id.discountSizeTitle;
                                                TextView discountSizeTitle = ViewBindings.findChildViewById(rootView, R.id.discountSizeTitle);
                                                if (discountSizeTitle != null) {
                                                    id = R.id.divider;
                                                    // Looked up as a plain View, so any view class under
                                                    // the divider ID passes this check.
                                                    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                                                    if (divider != null) {
                                                        id = R.id.emailET;
                                                        GoulashInputLayout emailET = ViewBindings.findChildViewById(rootView, R.id.emailET);
                                                        if (emailET != null) {
                                                            id = R.id.infoContainer;
                                                            ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.infoContainer);
                                                            if (infoContainer != null) {
                                                                id = R.id.layout_shimmer;
                                                                View layoutShimmer = ViewBindings.findChildViewById(rootView, R.id.layout_shimmer);
                                                                if (layoutShimmer != null) {
                                                                    // The nested bind runs before the remaining lookups,
                                                                    // so any exception it throws propagates out of this
                                                                    // method before later IDs are checked.
                                                                    ShimmerContainerBinding binding_layoutShimmer = ShimmerContainerBinding.bind(layoutShimmer);
                                                                    id = R.id.layout_taxi_info;
                                                                    LinearLayout layoutTaxiInfo = ViewBindings.findChildViewById(rootView, R.id.layout_taxi_info);
                                                                    if (layoutTaxiInfo != null) {
                                                                        id = R.id.loading_view;
                                                                        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
                                                                        if (loadingView != null) {
                                                                            // Same wrapping as the shimmer: the field keeps the
                                                                            // LoadingBinding, and an exception from its bind
                                                                            // propagates out of this method unchanged.
                                                                            LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);
                                                                            id = R.id.orderSum;
                                                                            TextView orderSum = ViewBindings.findChildViewById(rootView, R.id.orderSum);
                                                                            if (orderSum != null) {
                                                                                id = R.id.orderSumTitle;
                                                                                TextView orderSumTitle = ViewBindings.findChildViewById(rootView, R.id.orderSumTitle);
                                                                                if (orderSumTitle != null) {
                                                                                    // The cast comes only after orderSumTitle is found,
                                                                                    // so a missing earlier view is reported before a
                                                                                    // wrong root type would be. A root that is not an
                                                                                    // InterceptConstraintLayout fails here with
                                                                                    // ClassCastException.
                                                                                    InterceptConstraintLayout parentContainer = (InterceptConstraintLayout) rootView;
                                                                                    id = R.id.payment_bonuses_container;
                                                                                    // id is reassigned only after the cast succeeds, so
                                                                                    // the chain resumes normally with the fragment host
                                                                                    // lookup.
                                                                                    FragmentContainerView paymentBonusesContainer = ViewBindings.findChildViewById(rootView, R.id.payment_bonuses_container);
                                                                                    if (paymentBonusesContainer != null) {
                                                                                        id = R.id.paymentSelection;
                                                                                        TextView paymentSelection = ViewBindings.findChildViewById(rootView, R.id.paymentSelection);
                                                                                        if (paymentSelection != null) {
                                                                                            id = R.id.paymentSelectionSubtitle;
                                                                                            TextView paymentSelectionSubtitle = ViewBindings.findChildViewById(rootView, R.id.paymentSelectionSubtitle);
                                                                                            if (paymentSelectionSubtitle != null) {
                                                                                                id = R.id.scroll_view;
                                                                                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                                                if (scrollView != null) {
                                                                                                    id = R.id.submit;
                                                                                                    GoulashButton submit = ViewBindings.findChildViewById(rootView, R.id.submit);
                                                                                                    if (submit != null) {
                                                                                                        id = R.id.submitLayout;
                                                                                                        ConstraintLayout submitLayout = ViewBindings.findChildViewById(rootView, R.id.submitLayout);
                                                                                                        if (submitLayout != null) {
                                                                                                            id = R.id.timeSelection;
                                                                                                            TextView timeSelection = ViewBindings.findChildViewById(rootView, R.id.timeSelection);
                                                                                                            if (timeSelection != null) {
                                                                                                                id = R.id.timeSelectionSubtitle;
                                                                                                                TextView timeSelectionSubtitle = ViewBindings.findChildViewById(rootView, R.id.timeSelectionSubtitle);
                                                                                                                if (timeSelectionSubtitle != null) {
                                                                                                                    id = R.id.toolbar;
                                                                                                                    GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                                                    if (toolbar != null) {
                                                                                                                        id = R.id.totalAmountNew;
                                                                                                                        TextView totalAmountNew = ViewBindings.findChildViewById(rootView, R.id.totalAmountNew);
                                                                                                                        if (totalAmountNew != null) {
                                                                                                                            id = R.id.totalAmountTitle;
                                                                                                                            TextView totalAmountTitle = ViewBindings.findChildViewById(rootView, R.id.totalAmountTitle);
                                                                                                                            if (totalAmountTitle != null) {
                                                                                                                                id = R.id.tvDeliverySum;
                                                                                                                                TextView tvDeliverySum = ViewBindings.findChildViewById(rootView, R.id.tvDeliverySum);
                                                                                                                                if (tvDeliverySum != null) {
                                                                                                                                    id = R.id.tvDeliverySumTitle;
                                                                                                                                    TextView tvDeliverySumTitle = ViewBindings.findChildViewById(rootView, R.id.tvDeliverySumTitle);
                                                                                                                                    if (tvDeliverySumTitle != null) {
                                                                                                                                        // Reached only when all 31 lookups succeeded.
                                                                                                                                        // parentContainer is passed twice, once as the root
                                                                                                                                        // and once as its own field, so both point at the
                                                                                                                                        // same view. The arguments are positional and must
                                                                                                                                        // follow the constructor's parameter order exactly.
                                                                                                                                        return new CheckoutBinding(parentContainer, addressSelection, addressSelectionSubtitle, bonusesGained, bonusesGainedTitle, bonusesLose, bonusesLoseTitle, cartPayByCompensation, cntrPaidDelivery, discountSize, discountSizeTitle, divider, emailET, infoContainer, binding_layoutShimmer, layoutTaxiInfo, binding_loadingView, orderSum, orderSumTitle, parentContainer, paymentBonusesContainer, paymentSelection, paymentSelectionSubtitle, scrollView, submit, submitLayout, timeSelection, timeSelectionSubtitle, toolbar, totalAmountNew, totalAmountTitle, tvDeliverySum, tvDeliverySumTitle);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if timeSelection is found but timeSelectionSubtitle is null, id still holds
        // R.id.timeSelectionSubtitle. getResourceName then returns a name ending in
        // id/timeSelectionSubtitle, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a caller must catch that type or RuntimeException
        // to handle a layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
