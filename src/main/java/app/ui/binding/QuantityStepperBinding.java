/*
 * Binds the quantity_stepper layout's minus and plus image buttons and its count text. inflate
 * attaches the layout's views straight into a required parent and binds that parent, so the parent
 * is the root. bind checks btnMinus, btnPlus and count in that order and throws naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class QuantityStepperBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; after inflate, this is the caller's parent.
     */
    private final View root;

    public final ShapeableImageView btnMinus;

    public final ShapeableImageView btnPlus;

    public final TextView count;

    private QuantityStepperBinding(View rootView, ShapeableImageView btnMinus,
            ShapeableImageView btnPlus, TextView count) {
        this.root = rootView;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.count = count;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static QuantityStepperBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected up front, because the layout is attached into it and it
        // becomes the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.quantity_stepper, parent);
        return bind(parent);
    }

    public static QuantityStepperBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnMinus;
            ShapeableImageView btnMinus = ViewBindings.findChildViewById(rootView, R.id.btnMinus);
            if (btnMinus != null) {
                id = R.id.btnPlus;
                ShapeableImageView btnPlus = ViewBindings.findChildViewById(rootView, R.id.btnPlus);
                if (btnPlus != null) {
                    id = R.id.count;
                    TextView count = ViewBindings.findChildViewById(rootView, R.id.count);
                    if (count != null) {
                        return new QuantityStepperBinding(rootView, btnMinus, btnPlus, count);
                    }
                    // Reached when only count is missing. Each nesting level has its own break,
                    // and every one lands at the throw with id left at the failed lookup.
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
