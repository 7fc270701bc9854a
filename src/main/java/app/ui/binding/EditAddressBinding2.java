/*
 * Binds an address-editing screen whose root is a ConstraintLayout, holding a nested address form,
 * a save button, a title and a subtitle. bind checks each id in turn, wraps the form's root in its
 * own EditAddressBinding, and throws naming the first absent view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Экран редактирования адреса
 */
public final class EditAddressBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included form; its own views are reached through it rather than as
     * fields here.
     */
    public final EditAddressBinding editAddress;

    public final GoulashButton save;

    public final TextView subtitle;

    public final TextView title;

    private EditAddressBinding2(ConstraintLayout rootView, EditAddressBinding editAddress,
            GoulashButton save, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.editAddress = editAddress;
        this.save = save;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditAddressBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.edit_address;
            View editAddressView = ViewBindings.findChildViewById(rootView, id);
            if (editAddressView == null) {
                break missingId;
            }
            // The nested bind runs before save, subtitle and title are checked, so a fault inside
            // the form surfaces from EditAddressBinding.bind first, even when later views here are
            // also missing.
            EditAddressBinding editAddress = EditAddressBinding.bind(editAddressView);

            id = R.id.save;
            GoulashButton save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new EditAddressBinding2((ConstraintLayout) rootView, editAddress, save,
                    subtitle, title);
        }
        // Reached only by a break; id is the one whose lookup just returned null, e.g. R.id.save
        // when the button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
