/*
 * Binds one entry of a combo selection under a LinearLayoutCompat root. The entry holds a card, an
 * item photo in its own card, title and composition texts, a ConstraintLayout container and a text
 * with id select_empty_item_text. inflate builds it from combo_item and calls bind. bind resolves
 * the seven children in a fixed order and fails with the id of the first one absent. The binding
 * only holds references; it sets no visibility or content on any of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class ComboItemBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final MaterialCardView comboItemCard;

    /**
     * compositionText holds combo_item_composition_text and itemTitle holds text_item_title. The
     * other fields match their ids.
     */
    public final AppCompatTextView compositionText;

    public final AppCompatImageView itemPhoto;

    public final MaterialCardView itemPhotoCard;

    public final AppCompatTextView selectEmptyItemText;

    /**
     * A ConstraintLayout found by its own id. It is a separate view from the LinearLayoutCompat
     * root.
     */
    public final ConstraintLayout selectedComboItemContainer;

    public final AppCompatTextView itemTitle;

    private ComboItemBinding(
            final LinearLayoutCompat rootView,
            final MaterialCardView comboItemCard,
            final AppCompatTextView compositionText,
            final AppCompatImageView itemPhoto,
            final MaterialCardView itemPhotoCard,
            final AppCompatTextView selectEmptyItemText,
            final ConstraintLayout selectedComboItemContainer,
            final AppCompatTextView textItemTitle
    ) {
        this.rootView = rootView;
        this.comboItemCard = comboItemCard;
        this.compositionText = compositionText;
        this.itemPhoto = itemPhoto;
        this.itemPhotoCard = itemPhotoCard;
        this.selectEmptyItemText = selectEmptyItemText;
        this.selectedComboItemContainer = selectedComboItemContainer;
        this.itemTitle = textItemTitle;
    }

    /**
     * Seven nested lookups run in order from combo_item_card to text_item_title. Each lookup runs
     * only if the one before it found its view, and id tracks whichever lookup is current.
     */
    public static ComboItemBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.combo_item_card;
            MaterialCardView comboItemCard = ViewBindings.findChildViewById(rootView, id);
            if (comboItemCard != null) {
                id = R.id.combo_item_composition_text;
                AppCompatTextView comboItemCompositionText = ViewBindings.findChildViewById(rootView, id);
                if (comboItemCompositionText != null) {
                    id = R.id.item_photo;
                    AppCompatImageView itemPhoto = ViewBindings.findChildViewById(rootView, id);
                    if (itemPhoto != null) {
                        id = R.id.item_photo_card;
                        MaterialCardView itemPhotoCard = ViewBindings.findChildViewById(rootView, id);
                        if (itemPhotoCard != null) {
                            id = R.id.select_empty_item_text;
                            AppCompatTextView selectEmptyItemText = ViewBindings.findChildViewById(rootView, id);
                            if (selectEmptyItemText != null) {
                                id = R.id.selected_combo_item_container;
                                ConstraintLayout selectedComboItemContainer = ViewBindings.findChildViewById(rootView, id);
                                if (selectedComboItemContainer != null) {
                                    id = R.id.text_item_title;
                                    AppCompatTextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (textItemTitle != null) {
                                        // The root must be a LinearLayoutCompat, unlike most
                                        // bindings in this package, whose roots are
                                        // ConstraintLayouts. A layout with any other root type
                                        // throws ClassCastException here.
                                        return new ComboItemBinding(
                                                (LinearLayoutCompat) rootView,
                                                comboItemCard,
                                                comboItemCompositionText,
                                                itemPhoto,
                                                itemPhotoCard,
                                                selectEmptyItemText,
                                                selectedComboItemContainer,
                                                textItemTitle
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: every view up to selected_combo_item_container is found, but text_item_title is
        // not. Then id is R.id.text_item_title and the message ends with that resource's full
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ComboItemBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The view is inflated without attaching so the returned view is the combo entry root that
        // bind expects. When attachToParent is true it is added to parent afterwards, which then
        // must not be null.
        View root = inflater.inflate(R.layout.combo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
