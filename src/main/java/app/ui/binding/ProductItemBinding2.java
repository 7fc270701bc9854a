/*
 * Wraps the item_product_list layout for one product entry. inflate creates the item under a
 * parent, attaches it if asked, and passes it to bind. bind finds seven views by id: the image,
 * its card container, the name, modifiers, price, quantity and weight. Every view is required. The
 * fields use short names in place of the list_item_product_* ids, and imageLayout is taken from id
 * list_itme_product_image_layout as spelled in the resources.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

/**
 * ViewBinding элемента товара: изображение, название, модификаторы,
 * цена, количество и вес.
 */
public final class ProductItemBinding2 implements ViewBinding {

    /**
     * The ConstraintLayout root that bind received.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView productImage;

    @NonNull
    public final TextView modifiers;

    /**
     * Typed AppCompatTextView, unlike the other texts, so the view under
     * list_item_product_details_name must be that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView productName;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final TextView weight;

    /**
     * The MaterialCardView around the image, found by id list_itme_product_image_layout; the
     * lookup only works while the id keeps that exact spelling.
     */
    @NonNull
    public final MaterialCardView imageLayout;

    /**
     * Parameter names follow the ids. modifiers, price, quantity and weight are all TextView, so
     * only the argument order in bind keeps each field tied to its own view.
     */
    private ProductItemBinding2(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView listItemProductDetailsImage,
            @NonNull TextView listItemProductDetailsModifiers,
            @NonNull AppCompatTextView listItemProductDetailsName,
            @NonNull TextView listItemProductPrice,
            @NonNull TextView listItemProductQuantity,
            @NonNull TextView listItemProductWeight,
            @NonNull MaterialCardView listItmeProductImageLayout) {
        this.root = root;
        this.productImage = listItemProductDetailsImage;
        this.modifiers = listItemProductDetailsModifiers;
        this.productName = listItemProductDetailsName;
        this.price = listItemProductPrice;
        this.quantity = listItemProductQuantity;
        this.weight = listItemProductWeight;
        this.imageLayout = listItmeProductImageLayout;
    }

    @NonNull
    public static ProductItemBinding2 bind(@NonNull View rootView) {
        AppCompatImageView productImage;
        TextView modifiers;
        AppCompatTextView productName;
        TextView price;
        TextView quantity;
        TextView weight;
        MaterialCardView imageLayout;

        // Each lookup in turn throws on a missing id and names it by full resource name; once one
        // fails, later ids are not checked.
        productImage = ViewBindings.findChildViewById(rootView, R.id.list_item_product_details_image);
        if (productImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_item_product_details_image));
        }

        modifiers = ViewBindings.findChildViewById(rootView, R.id.list_item_product_details_modifiers);
        if (modifiers == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_item_product_details_modifiers));
        }

        productName = ViewBindings.findChildViewById(rootView, R.id.list_item_product_details_name);
        if (productName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_item_product_details_name));
        }

        price = ViewBindings.findChildViewById(rootView, R.id.list_item_product_price);
        if (price == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_item_product_price));
        }

        quantity = ViewBindings.findChildViewById(rootView, R.id.list_item_product_quantity);
        if (quantity == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_item_product_quantity));
        }

        weight = ViewBindings.findChildViewById(rootView, R.id.list_item_product_weight);
        if (weight == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_item_product_weight));
        }

        // Checked last. For example, a layout missing only this card fails after the six other
        // views were already found.
        imageLayout = ViewBindings.findChildViewById(rootView, R.id.list_itme_product_image_layout);
        if (imageLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_itme_product_image_layout));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ProductItemBinding2(
                (ConstraintLayout) rootView,
                productImage,
                modifiers,
                productName,
                price,
                quantity,
                weight,
                imageLayout);
    }

    @NonNull
    public static ProductItemBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the item root and not the parent, so the item
        // root is what gets bound; parent still gives it layout params.
        View root = inflater.inflate(R.layout.item_product_list, parent, false);
        // With attachToParent true, the item is appended as the parent's last child before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
