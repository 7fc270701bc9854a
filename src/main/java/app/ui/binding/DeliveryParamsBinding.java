/*
 * Binds an already inflated view tree whose root is a ConstraintLayout, exposing a GoulashButton,
 * a RecyclerView and a title TextView found by id. There is no inflate here, so callers inflate
 * the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DeliveryParamsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final GoulashButton btnConfirm;

    public final RecyclerView rvDeliveryParams;

    public final TextView tvTitle;

    private DeliveryParamsBinding(ConstraintLayout rootView,
            GoulashButton btnConfirm, RecyclerView rvDeliveryParams,
            TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.rvDeliveryParams = rvDeliveryParams;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DeliveryParamsBinding bind(View rootView) {
        int id;
        // Lookups run in field order, confirm button first; the first one that returns null breaks
        // out with id still set to that view's id, and the code after the block turns it into the
        // resource name for the NullPointerException message.
        missingId: {
            id = R.id.btn_confirm;
            GoulashButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.rv_delivery_params;
            RecyclerView rvDeliveryParams = ViewBindings.findChildViewById(rootView, id);
            if (rvDeliveryParams == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; another root type fails here with a
            // ClassCastException even though every child was found.
            return new DeliveryParamsBinding((ConstraintLayout) rootView, btnConfirm,
                    rvDeliveryParams, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
