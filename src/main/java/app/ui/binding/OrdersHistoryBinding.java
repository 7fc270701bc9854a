/*
 * Binds the orders history screen, a ConstraintLayout root holding a scroll view, a RecyclerView,
 * a pagination ProgressBar, a toolbar, a fragment container and four included sub-layouts. For
 * each included sub-layout bind finds the container view by id and passes it to that sub-layout's
 * own bind, so those fields hold nested binding objects rather than plain views. All nine lookups
 * must succeed; the first missing id ends the attempt with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class OrdersHistoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding built over the view with id component_connection_error rather than the view
     * itself.
     */
    public final ConnectionErrorBinding componentConnectionError;

    public final FragmentContainerView content;

    public final CatalogEmptyBinding layoutEmptyOrders;

    /**
     * ShimmerProductBinding over the layout_shimmer view; its bind needs that view to be a
     * ShimmerFrameLayout holding all of its placeholder children.
     */
    public final ShimmerProductBinding layoutShimmer;

    public final LoadingViewBinding loadingView;

    public final RecyclerView ordersHistoryRecyclerView;

    public final ProgressBar paginationProgress;

    public final NestedScrollView scrollView;

    public final GoulashToolbar toolbarTitle;

    private OrdersHistoryBinding(ConstraintLayout rootView,
            ConnectionErrorBinding componentConnectionError,
            FragmentContainerView content,
            CatalogEmptyBinding layoutEmptyOrders,
            ShimmerProductBinding layoutShimmer,
            LoadingViewBinding loadingView,
            RecyclerView ordersHistoryRecyclerView,
            ProgressBar paginationProgress, NestedScrollView scrollView,
            GoulashToolbar toolbarTitle) {
        this.rootView = rootView;
        this.componentConnectionError = componentConnectionError;
        this.content = content;
        this.layoutEmptyOrders = layoutEmptyOrders;
        this.layoutShimmer = layoutShimmer;
        this.loadingView = loadingView;
        this.ordersHistoryRecyclerView = ordersHistoryRecyclerView;
        this.paginationProgress = paginationProgress;
        this.scrollView = scrollView;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OrdersHistoryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.component_connection_error;
            // Found as a plain View because only the nested binding needs its concrete type; the
            // null check runs before the nested bind so a missing container reports this id.
            View componentConnectionError = ViewBindings.findChildViewById(rootView, id);
            if (componentConnectionError == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it throws leaves
            // this method from here, before later views are checked.
            ConnectionErrorBinding binding_componentConnectionError = ConnectionErrorBinding.bind(componentConnectionError);

            id = R.id.content;
            FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.layout_empty_orders;
            View layoutEmptyOrders = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyOrders == null) {
                break missingId;
            }
            CatalogEmptyBinding binding_layoutEmptyOrders = CatalogEmptyBinding.bind(layoutEmptyOrders);

            id = R.id.layout_shimmer;
            View layoutShimmer = ViewBindings.findChildViewById(rootView, id);
            if (layoutShimmer == null) {
                break missingId;
            }
            // ShimmerProductBinding.bind checks 26 children of its own and casts this view to
            // ShimmerFrameLayout, so a layout_shimmer view lacking them throws from that call with
            // the inner missing id.
            ShimmerProductBinding binding_layoutShimmer = ShimmerProductBinding.bind(layoutShimmer);

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

            id = R.id.orders_history_recycler_view;
            RecyclerView ordersHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (ordersHistoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.pagination_progress;
            ProgressBar paginationProgress = ViewBindings.findChildViewById(rootView, id);
            if (paginationProgress == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            GoulashToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The constructor receives the nested bindings, not the container views; the cast
            // requires a ConstraintLayout root.
            return new OrdersHistoryBinding((ConstraintLayout) rootView,
                    binding_componentConnectionError, content, binding_layoutEmptyOrders,
                    binding_layoutShimmer, binding_loadingView, ordersHistoryRecyclerView,
                    paginationProgress, scrollView, toolbarTitle);
        }
        // Shared failure path for all nine lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
