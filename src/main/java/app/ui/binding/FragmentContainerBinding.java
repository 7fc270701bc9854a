/*
 * Binds a screen root that holds a fragment container plus two included layouts, one for
 * connection errors and one for loading. bind looks up the connection-error area, the container
 * and the loading view in that order. Each included layout is wrapped in its own binding as soon
 * as it is found. The first missing view stops binding with a NullPointerException naming it, and
 * the root must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included connection-error layout; its inner views are reached through
   * this object.
   */
  @NonNull
  public final ConnectionErrorBinding connectionError;

  @NonNull
  public final FragmentContainerView container;

  /**
   * Nested binding for the included loading layout, built from the view found under the
   * loading-view ID.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  private FragmentContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ConnectionErrorBinding componentConnectionError,
      @NonNull FragmentContainerView container, @NonNull LoadingViewBinding loadingView) {
    this.rootView = rootView;
    this.connectionError = componentConnectionError;
    this.container = container;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding its value, so the throw below names that
    // view.
    missingId: {
      id = 2131296685;
      View componentConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (componentConnectionError == null) {
        break missingId;
      }
      // The connection-error layout is bound before the container is looked up, so lookups inside
      // the included layout run even if a later view here turns out to be absent.
      ConnectionErrorBinding binding_componentConnectionError = ConnectionErrorBinding.bind(componentConnectionError);

      id = 2131296695;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297141;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wrapped only after the null check so LoadingViewBinding.bind always receives an existing
      // view.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // The cast to RelativeLayout runs only after all three lookups succeed.
      return new FragmentContainerBinding((RelativeLayout) rootView,
          binding_componentConnectionError, container, binding_loadingView);
    }
    // Turns the last attempted ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
