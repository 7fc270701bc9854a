/*
 * Binds a map screen on a CoordinatorLayout root: a map view, two buttons, and two included
 * layouts for a bottom sheet and a loading indicator. bind looks up each id in order, turns each
 * included layout's root into its own binding as soon as it is found, and throws naming the first
 * absent id. The root serves both as rootView and as mapsContainer.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.yandex.mapkit.mapview.MapView;

import ru.obterel.android.R;

/**
 * Экран с картой
 */
public final class MapBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * Nested binding made from the view with id bottom_sheet; its inner views are accessed through
     * it.
     */
    public final CallButtonBinding bottomSheet;

    public final MaterialButton currentLocationFab;

    public final MaterialButton filterDepartments;

    public final LoadingBinding loadingView;

    public final MapView mapView;

    public final CoordinatorLayout mapsContainer;

    private MapBinding(CoordinatorLayout rootView, CallButtonBinding bottomSheet, MaterialButton currentLocationFab,
            MaterialButton filterDepartments, LoadingBinding loadingView, MapView mapView,
            CoordinatorLayout mapsContainer) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.currentLocationFab = currentLocationFab;
        this.filterDepartments = filterDepartments;
        this.loadingView = loadingView;
        this.mapView = mapView;
        this.mapsContainer = mapsContainer;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MapBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_sheet;
            View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetView == null) {
                break missingId;
            }
            // Wrapped right after the null check, so a fault inside the bottom sheet is reported
            // before the remaining ids here are tried.
            CallButtonBinding bottomSheet = CallButtonBinding.bind(bottomSheetView);

            id = R.id.currentLocationFab;
            MaterialButton currentLocationFab = ViewBindings.findChildViewById(rootView, id);
            if (currentLocationFab == null) {
                break missingId;
            }

            id = R.id.filter_departments;
            MaterialButton filterDepartments = ViewBindings.findChildViewById(rootView, id);
            if (filterDepartments == null) {
                break missingId;
            }

            id = R.id.loading_view;
            // The raw view is kept only long enough to pass to LoadingBinding.bind; the field
            // stores the binding, not the view.
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            LoadingBinding loadingView_binding = LoadingBinding.bind(loadingView);

            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // There is no lookup for mapsContainer: the root itself is cast and passed, so it
            // equals what getRoot returns.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            return new MapBinding((CoordinatorLayout) rootView, bottomSheet, currentLocationFab, filterDepartments, loadingView_binding, mapView, coordinatorLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
