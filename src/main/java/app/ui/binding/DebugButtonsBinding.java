/*
 * Exposes the four buttons of a debug panel whose root is a LinearLayout. Callers either inflate
 * the layout, optionally attaching it to a parent, or pass an existing view to bind. bind looks up
 * each button by id in order and fails on the first one that is missing. The one-argument inflate
 * passes no parent and no attachment to the three-argument version. Both inflate paths end in bind
 * on the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obterel.android.R;

public final class DebugButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton changeHostButton;

  @NonNull
  public final MaterialButton copyAuthTokenButton;

  @NonNull
  public final MaterialButton copyPushTokenButton;

  @NonNull
  public final MaterialButton copyUuidButton;

  private DebugButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnChangeHost, @NonNull MaterialButton btnCopyAuthToken,
      @NonNull MaterialButton btnCopyPushToken, @NonNull MaterialButton btnCopyUuid) {
    this.rootView = rootView;
    this.changeHostButton = btnChangeHost;
    this.copyAuthTokenButton = btnCopyAuthToken;
    this.copyPushTokenButton = btnCopyPushToken;
    this.copyUuidButton = btnCopyUuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload yields a detached view with no parent layout params, for callers that place the
   * root themselves, such as in a dialog.
   */
  @NonNull
  public static DebugButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot set to false even when a parent is given, so the
    // parent is used only to build layout params. Attachment is done explicitly just below.
    View root = inflater.inflate(R.layout.layout_debug_buttons, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. When
    // it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChangeHost;
      MaterialButton changeHostButton = ViewBindings.findChildViewById(rootView, id);
      if (changeHostButton == null) {
        break missingId;
      }

      id = R.id.btnCopyAuthToken;
      MaterialButton copyAuthTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (copyAuthTokenButton == null) {
        break missingId;
      }

      id = R.id.btnCopyPushToken;
      MaterialButton copyPushTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (copyPushTokenButton == null) {
        break missingId;
      }

      id = R.id.btnCopyUuid;
      MaterialButton copyUuidButton = ViewBindings.findChildViewById(rootView, id);
      if (copyUuidButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It runs only after all four buttons are
      // found, so a missing button is reported before a wrong root type.
      return new DebugButtonsBinding((LinearLayout) rootView, changeHostButton, copyAuthTokenButton,
          copyPushTokenButton, copyUuidButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
