/*
 * Wraps the cart_item layout: inflate builds it and passes the root to bind, which looks up the
 * count, price and title TextViews by id and returns them with the LinearLayout root, or throws
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class CartItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView count;

    public final TextView price;

    public final TextView title;

    private CartItemBinding(LinearLayout rootView, TextView count,
            TextView price, TextView title) {
        this.rootView = rootView;
        this.count = count;
        this.price = price;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CartItemBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the missing view's id; if
        // price and title are both absent, only price is reported.
        missingId: {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CartItemBinding((LinearLayout) rootView, count, price, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CartItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps root as the inflated layout, not the
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.cart_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
