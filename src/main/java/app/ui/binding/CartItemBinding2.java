/*
 * Wraps one inflated cart_item2 row, holding its ConstraintLayout root and seven child views so
 * callers avoid repeated lookups. inflate builds the row, optionally attaches it and hands the
 * root to bind. bind looks each child up by ID in a fixed order and builds the binding only if all
 * seven exist. When one is absent, bind throws a NullPointerException naming the first missing ID,
 * so a layout that drops or renames an ID fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class CartItemBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Field names differ from their IDs: modifiers, photo and title come from cart_item_modifiers,
     * cart_item_photo and cart_item_title, quantity from item_quantity, productImage from
     * product_image, price from text_product_price and weight from text_weight.
     */
    public final AppCompatTextView modifiers;

    public final AppCompatImageView photo;

    public final AppCompatTextView title;

    public final AppCompatTextView quantity;

    public final MaterialCardView productImage;

    public final AppCompatTextView price;

    /**
     * Typed as a plain TextView, unlike the other text fields, so only TextView methods are
     * available without a cast.
     */
    public final TextView weight;

    private CartItemBinding2(ConstraintLayout rootView, AppCompatTextView modifiers,
            AppCompatImageView photo, AppCompatTextView title, AppCompatTextView quantity,
            MaterialCardView productImage, AppCompatTextView price, TextView weight) {
        this.root = rootView;
        this.modifiers = modifiers;
        this.photo = photo;
        this.title = title;
        this.quantity = quantity;
        this.productImage = productImage;
        this.price = price;
        this.weight = weight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CartItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params for the root,
        // while attaching is left to the flag. A null parent works only with attachToParent false,
        // because addView would otherwise be called on null.
        View root = inflater.inflate(R.layout.cart_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartItemBinding2 bind(View rootView) {
        // id tracks the lookup in progress so that the error after the labeled block can name
        // exactly which view was missing.
        int id;
        missingId: {
            id = R.id.cart_item_modifiers;
            AppCompatTextView cartItemModifiers = ViewBindings.findChildViewById(rootView, R.id.cart_item_modifiers);
            if (cartItemModifiers != null) {
                id = R.id.cart_item_photo;
                AppCompatImageView cartItemPhoto = ViewBindings.findChildViewById(rootView, R.id.cart_item_photo);
                if (cartItemPhoto != null) {
                    id = R.id.cart_item_title;
                    AppCompatTextView cartItemTitle = ViewBindings.findChildViewById(rootView, R.id.cart_item_title);
                    if (cartItemTitle != null) {
                        id = R.id.item_quantity;
                        AppCompatTextView itemQuantity = ViewBindings.findChildViewById(rootView, R.id.item_quantity);
                        if (itemQuantity != null) {
                            id = R.id.product_image;
                            MaterialCardView productImage = ViewBindings.findChildViewById(rootView, R.id.product_image);
                            if (productImage != null) {
                                id = R.id.text_product_price;
                                AppCompatTextView textProductPrice = ViewBindings.findChildViewById(rootView, R.id.text_product_price);
                                if (textProductPrice != null) {
                                    id = R.id.text_weight;
                                    TextView textWeight = ViewBindings.findChildViewById(rootView, R.id.text_weight);
                                    if (textWeight != null) {
                                        return new CartItemBinding2((ConstraintLayout) rootView, cartItemModifiers, cartItemPhoto, cartItemTitle, itemQuantity, productImage, textProductPrice, textWeight);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the first lookup succeeded but a later one returned null. id still
                // holds that later ID; for example, it is R.id.item_quantity if the quantity view
                // is absent.
                break missingId;
            }
            // Reached when cart_item_modifiers itself is missing, with id still set to that first
            // ID.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
