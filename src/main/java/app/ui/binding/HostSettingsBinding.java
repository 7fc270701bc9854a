/*
 * Binds a host settings dialog layout rooted at a LinearLayout that holds a label, an input layout
 * and an auto-complete host field inside it. The one-argument inflate delegates with a null parent
 * and no attachment. The three-argument form inflates, optionally attaches, and then calls bind,
 * which requires all three views and names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;

public final class HostSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView hostInput;

  @NonNull
  public final TextInputLayout hostInputLayout;

  @NonNull
  public final TextView hostText;

  private HostSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView edtHost, @NonNull TextInputLayout edtLayoutHost,
      @NonNull TextView tvHost) {
    this.rootView = rootView;
    this.hostInput = edtHost;
    this.hostInputLayout = edtLayoutHost;
    this.hostText = tvHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container. This suits a view
   * that is handed to a dialog, which sizes it itself.
   */
  @NonNull
  public static HostSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if one is given, is used only to resolve layout params, because attachToRoot is
    // false here. Adding the view to the parent is left to the flag check below.
    View root = inflater.inflate(R.layout.dialog_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order edtHost, edtLayoutHost, tvHost. If more than one is missing, only the
   * first is named in the exception.
   */
  @NonNull
  public static HostSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtHost;
      AutoCompleteTextView hostInput = ViewBindings.findChildViewById(rootView, id);
      if (hostInput == null) {
        break missingId;
      }

      id = R.id.edtLayoutHost;
      TextInputLayout hostInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostInputLayout == null) {
        break missingId;
      }

      id = R.id.tvHost;
      TextView hostText = ViewBindings.findChildViewById(rootView, id);
      if (hostText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. This cast runs last, after all three ids have been found.
      return new HostSettingsBinding((LinearLayout) rootView, hostInput, hostInputLayout, hostText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
