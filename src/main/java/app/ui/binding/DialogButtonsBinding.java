/*
 * Wraps a dialog button row, a LinearLayout root holding cancel and confirm buttons, as typed
 * fields. bind finds both buttons under a given root and returns the binding, or throws naming the
 * first one it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashButton cancelButton;

  @NonNull
  public final GoulashButton confirmButton;

  private DialogButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull GoulashButton cancelButton, @NonNull GoulashButton confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * cancel_button is checked before confirm_button, so if both are absent the message names
   * cancel_button; a root that is not a LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      GoulashButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      GoulashButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogButtonsBinding((LinearLayout) rootView, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
