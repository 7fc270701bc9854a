/*
 * Binds one inflated product_card layout, a MaterialCardView that holds a photo and a title.
 * inflate builds the card without attaching it, adds it to parent if asked and passes the root to
 * bind. bind looks up photo and then title and throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class ProductCardBinding3 implements ViewBinding {
    private final MaterialCardView root;

    public final ShapeableImageView photo;

    public final TextView title;

    private ProductCardBinding3(MaterialCardView rootView, ShapeableImageView photo,
            TextView title) {
        this.root = rootView;
        this.photo = photo;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ProductCardBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets parent supply layout params while attaching stays under the
        // flag. With attachToParent true, a null parent would fail at addView.
        View root = inflater.inflate(R.layout.product_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductCardBinding3 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.photo;
            ShapeableImageView photo = ViewBindings.findChildViewById(rootView, R.id.photo);
            if (photo != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    // The root must be a MaterialCardView, or this cast throws ClassCastException.
                    return new ProductCardBinding3((MaterialCardView) rootView, photo, title);
                }
                // Reached when photo exists but title does not; id then holds R.id.title.
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
