/*
 * Binds a dialog layout whose root is a ConstraintLayout to typed references for its button row,
 * its cancel and confirm buttons and its title toolbar. bind looks up each child by ID in a fixed
 * order. It either returns a binding that holds all four children and the root, or throws with the
 * resource name of the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class DialogButtonsBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final GoulashButton cancelButton;

  @NonNull
  public final GoulashButton confirmButton;

  @NonNull
  public final GoulashToolbar titleToolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every child view exists.
   */
  private DialogButtonsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsLayout, @NonNull GoulashButton cancel,
      @NonNull GoulashButton confirm, @NonNull GoulashToolbar title) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancel;
    this.confirmButton = confirm;
    this.titleToolbar = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a check breaks out of this labeled block, id
    // still names the view that was missing.
    missingId: {
      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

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

      id = R.id.title_toolbar;
      GoulashToolbar titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-view error.
      return new DialogButtonsBinding2((ConstraintLayout) rootView, buttonsLayout, cancelButton,
          confirmButton, titleToolbar);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
