/*
 * Binds a view tree whose root is a FrameLayout to its background ImageView, ok GoulashButton and
 * subtitle and title TextViews. bind must be given the inflated root; it checks each of the four
 * children in turn and builds the binding only when all exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView background;

    public final GoulashButton ok;

    public final TextView subtitle;

    public final TextView title;

    private DialogBinding(FrameLayout rootView, ImageView background,
            GoulashButton ok, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.ok = ok;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogBinding bind(View rootView) {
        int id;
        // The labeled block acts as a chain of early exits: each null result jumps past the return
        // to the shared throw, so one error path serves all four lookups.
        missingId: {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.ok;
            GoulashButton ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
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

            return new DialogBinding((FrameLayout) rootView, background, ok, subtitle, title);
        }
        // getResourceName turns the integer id back into its full resource name so the exception
        // message says which view the layout lacks, for example the title id when only that view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
