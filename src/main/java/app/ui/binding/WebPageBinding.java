/*
 * Binds a page that shows web content under a ConstraintLayout root. The page has a toolbar, a
 * ScrollableWebView, a ScrollView, a submit button, and nested bindings for an internet connection
 * error view and a loading view. bind resolves six required children in order and wraps each
 * included view in its own binding class at once. It throws with the name of the first missing id,
 * so an instance exists only if every lookup succeeds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.ScrollableWebView;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class WebPageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding for id internet_connection_error. LoginBinding uses a different id,
     * component_connection_error, for the same binding type.
     */
    public final InternetErrorBinding connectionError;

    public final LoadingBinding loadingView;

    public final ScrollView pageView;

    /**
     * Holds id submit_button. The constructor parameter is named submit, and webView's parameter
     * is spelled webview.
     */
    public final Button submitButton;

    public final GoulashToolbar toolbar;

    public final ScrollableWebView webView;

    private WebPageBinding(
            final ConstraintLayout rootView,
            final InternetErrorBinding internetConnectionError,
            final LoadingBinding loadingView,
            final ScrollView pageView,
            final Button submit,
            final GoulashToolbar toolbar,
            final ScrollableWebView webview
    ) {
        this.rootView = rootView;
        this.connectionError = internetConnectionError;
        this.loadingView = loadingView;
        this.pageView = pageView;
        this.submitButton = submit;
        this.toolbar = toolbar;
        this.webView = webview;
    }

    public static WebPageBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.internet_connection_error;
            View connectionError = ViewBindings.findChildViewById(rootView, id);
            if (connectionError != null) {
                // Built right after its view is found, before the loading_view and page_view
                // lookups run.
                InternetErrorBinding binding_connectionError = InternetErrorBinding.bind(connectionError);
                id = R.id.loading_view;
                View loadingView = ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);
                    id = R.id.page_view;
                    ScrollView pageView = ViewBindings.findChildViewById(rootView, id);
                    if (pageView != null) {
                        id = R.id.submit_button;
                        Button submitButton = ViewBindings.findChildViewById(rootView, id);
                        if (submitButton != null) {
                            id = R.id.toolbar;
                            GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = R.id.web_view;
                                ScrollableWebView webView = ViewBindings.findChildViewById(rootView, id);
                                if (webView != null) {
                                    return new WebPageBinding(
                                            (ConstraintLayout) rootView,
                                            binding_connectionError,
                                            binding_loadingView,
                                            pageView,
                                            submitButton,
                                            toolbar,
                                            webView
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything except web_view exists, both nested bindings are already built
        // when the last lookup fails, and the message names web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
