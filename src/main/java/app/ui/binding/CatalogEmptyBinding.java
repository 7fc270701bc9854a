/*
 * Binds a relative-layout screen that holds a catalog button inside a constraint container; bind
 * checks the button and the container by id and throws, naming the first one missing, before it
 * builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Пустой экран с кнопкой перехода в каталог
 */
public final class CatalogEmptyBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final GoulashButton btnCatalog;

    /**
     * Not a separate child: bind fills it with the root itself, so it and getRoot return the same
     * object.
     */
    public final RelativeLayout emptyLayout;

    public final ConstraintLayout toCatalogLayout;

    private CatalogEmptyBinding(RelativeLayout rootView, GoulashButton btnCatalog,
            RelativeLayout emptyLayout, ConstraintLayout toCatalogLayout) {
        this.rootView = rootView;
        this.btnCatalog = btnCatalog;
        this.emptyLayout = emptyLayout;
        this.toCatalogLayout = toCatalogLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CatalogEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnCatalog;
            GoulashButton btnCatalog = ViewBindings.findChildViewById(rootView, id);
            if (btnCatalog == null) {
                break missingId;
            }

            // The cast sits between the two lookups, so if the button exists but the root is not a
            // RelativeLayout, ClassCastException is thrown before the container is checked.
            RelativeLayout emptyLayout = (RelativeLayout) rootView;

            id = R.id.toCatalogLayout;
            ConstraintLayout toCatalogLayout = ViewBindings.findChildViewById(rootView, id);
            if (toCatalogLayout == null) {
                break missingId;
            }

            return new CatalogEmptyBinding((RelativeLayout) rootView, btnCatalog, emptyLayout,
                    toCatalogLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
