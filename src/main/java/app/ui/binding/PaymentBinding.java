/*
 * Binds the payment screen, a RelativeLayout root holding a tips amount TextView, a tips EditText,
 * a payment Button, a PaymentSegmentedGroup, a LinearLayout and two included sub-layouts. bind
 * looks up the seven children in order, wrapping the appbar and loading_view containers in
 * ToolbarBinding and LoadingViewBinding, and throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.PaymentSegmentedGroup;

public final class PaymentBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView amountTips;

    /**
     * Nested binding over the view with id appbar rather than the view itself.
     */
    public final ToolbarBinding appbar;

    public final LinearLayout bonusesWillBeGainedLayout;

    /**
     * Nested binding over the loading_view view; the same id and binding type are also used by the
     * orders history and receipt bindings.
     */
    public final LoadingViewBinding loadingView;

    public final Button paymentButton;

    public final PaymentSegmentedGroup paymentTypesGroup;

    public final EditText tipsInput;

    private PaymentBinding(RelativeLayout rootView, TextView amountTips,
            ToolbarBinding appbar, LinearLayout bonusesWillBeGainedLayout,
            LoadingViewBinding loadingView, Button paymentButton,
            PaymentSegmentedGroup paymentTypesGroup, EditText tipsInput) {
        this.rootView = rootView;
        this.amountTips = amountTips;
        this.appbar = appbar;
        this.bonusesWillBeGainedLayout = bonusesWillBeGainedLayout;
        this.loadingView = loadingView;
        this.paymentButton = paymentButton;
        this.paymentTypesGroup = paymentTypesGroup;
        this.tipsInput = tipsInput;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PaymentBinding bind(View rootView) {
        int id;
        // Any null lookup breaks to the throw after this block with id naming that view; if
        // tips_input alone is missing, all earlier views are found and bound first, including both
        // nested bindings, before the failure.
        missingId: {
            id = R.id.amount_tips;
            TextView amountTips = ViewBindings.findChildViewById(rootView, id);
            if (amountTips == null) {
                break missingId;
            }

            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // The appbar container is found as a plain View and handed to ToolbarBinding.bind;
            // anything that call throws leaves this method before the later lookups.
            ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

            id = R.id.bonuses_will_be_gained_layout;
            LinearLayout bonusesWillBeGainedLayout = ViewBindings.findChildViewById(rootView, id);
            if (bonusesWillBeGainedLayout == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

            id = R.id.payment_button;
            Button paymentButton = ViewBindings.findChildViewById(rootView, id);
            if (paymentButton == null) {
                break missingId;
            }

            id = R.id.payment_types_group;
            PaymentSegmentedGroup paymentTypesGroup = ViewBindings.findChildViewById(rootView, id);
            if (paymentTypesGroup == null) {
                break missingId;
            }

            id = R.id.tips_input;
            EditText tipsInput = ViewBindings.findChildViewById(rootView, id);
            if (tipsInput == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null views; the cast requires the
            // root to be a RelativeLayout.
            return new PaymentBinding((RelativeLayout) rootView, amountTips, binding_appbar,
                    bonusesWillBeGainedLayout, binding_loadingView, paymentButton,
                    paymentTypesGroup, tipsInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
