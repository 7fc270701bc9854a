/*
 * Binds a catalog search item: a count button, a photo inside a card, a title and a quantity text,
 * all under a ConstraintLayout root. inflate creates the view from catalog_search_item_tcatalog
 * and hands it to bind. bind looks up the five required children in order and throws with the name
 * of the first one missing. The root is stored twice, as rootView and as parentContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.catalog.CatalogButton;

public final class CatalogItemBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CatalogButton countButton;

    public final AppCompatImageView catalogPhoto;

    public final MaterialCardView catalogPhotoCard;

    public final AppCompatTextView catalogTitle;

    public final AppCompatTextView itemQuantity;

    /**
     * The same object as the root. bind casts the root view to get it instead of looking it up by
     * id.
     */
    public final ConstraintLayout parentContainer;

    private CatalogItemBinding2(
            final ConstraintLayout rootView,
            final CatalogButton countButton,
            final AppCompatImageView catalogPhoto,
            final MaterialCardView catalogPhotoCard,
            final AppCompatTextView catalogTitle,
            final AppCompatTextView itemQuantity,
            final ConstraintLayout parentContainer
    ) {
        this.rootView = rootView;
        this.countButton = countButton;
        this.catalogPhoto = catalogPhoto;
        this.catalogPhotoCard = catalogPhotoCard;
        this.catalogTitle = catalogTitle;
        this.itemQuantity = itemQuantity;
        this.parentContainer = parentContainer;
    }

    /**
     * Lookups run in the order countButton, catalogPhoto, catalogPhotoCard, catalogTitle,
     * itemQuantity. id is reassigned before each one, so a null result is reported by name after
     * the block.
     */
    public static CatalogItemBinding2 bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.countButton;
            CatalogButton countButton = ViewBindings.findChildViewById(rootView, id);
            if (countButton != null) {
                id = R.id.catalogPhoto;
                AppCompatImageView catalogPhoto = ViewBindings.findChildViewById(rootView, id);
                if (catalogPhoto != null) {
                    id = R.id.catalogPhotoCard;
                    MaterialCardView catalogPhotoCard = ViewBindings.findChildViewById(rootView, id);
                    if (catalogPhotoCard != null) {
                        id = R.id.catalogTitle;
                        AppCompatTextView catalogTitle = ViewBindings.findChildViewById(rootView, id);
                        if (catalogTitle != null) {
                            id = R.id.itemQuantity;
                            AppCompatTextView itemQuantity = ViewBindings.findChildViewById(rootView, id);
                            if (itemQuantity != null) {
                                // Because it is taken from the root rather than found by lookup,
                                // it can never be missing. The cast throws ClassCastException if
                                // the root has another type.
                                ConstraintLayout parentContainer = (ConstraintLayout) rootView;
                                return new CatalogItemBinding2(
                                        (ConstraintLayout) rootView,
                                        countButton,
                                        catalogPhoto,
                                        catalogPhotoCard,
                                        catalogTitle,
                                        itemQuantity,
                                        parentContainer
                                );
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CatalogItemBinding2 inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflating with attach set to false makes inflate return the item itself, which is what
        // bind needs; parent still supplies the layout params. When attachToParent is true, the
        // item is added with addView afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.catalog_search_item_tcatalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
