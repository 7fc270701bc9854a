/*
 * Binds the receipt screen, a RelativeLayout root with a WebView, a share Button, a LinearLayout,
 * a FrameLayout and two included sub-layouts, the appbar and loading view. bind finds the six
 * children by id in field order, wraps the two included ones in their own binding types, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ReceiptBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Nested ToolbarBinding built over the appbar view, so the view itself is not kept here.
     */
    public final ToolbarBinding appbar;

    public final FrameLayout errorView;

    public final LoadingViewBinding loadingView;

    public final LinearLayout receiptLayout;

    public final Button shareButton;

    public final WebView webview;

    private ReceiptBinding(RelativeLayout rootView, ToolbarBinding appbar,
            FrameLayout errorView, LoadingViewBinding loadingView,
            LinearLayout receiptLayout, Button shareButton,
            WebView webview) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.receiptLayout = receiptLayout;
        this.shareButton = shareButton;
        this.webview = webview;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ReceiptBinding bind(View rootView) {
        int id;
        missingId: {
            // appbar is checked first, so when the layout lacks both appbar and webview the
            // exception names appbar.
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

            id = R.id.error_view;
            FrameLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            // Typed as View since only LoadingViewBinding.bind needs its concrete type; the null
            // check comes first so a missing loading_view reports its own id.
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

            id = R.id.receipt_layout;
            LinearLayout receiptLayout = ViewBindings.findChildViewById(rootView, id);
            if (receiptLayout == null) {
                break missingId;
            }

            id = R.id.share_button;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, and the constructor receives the nested
            // bindings, not their container views.
            return new ReceiptBinding((RelativeLayout) rootView, binding_appbar, errorView,
                    binding_loadingView, receiptLayout, shareButton, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
