/*
 * Binds a confirmation dialog layout rooted in a FrameLayout that holds a toolbar, a content text,
 * and cancel and enable buttons. bind resolves the four ids in order and throws on the first
 * missing one, naming it by resource name. It casts the root only after all four are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashButton cancelButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final GoulashButton enableButton;

  /**
   * Found by R.id.title, not by a toolbar id, so the GoulashToolbar in the layout must carry the
   * title id.
   */
  @NonNull
  public final GoulashToolbar toolbar;

  private ConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull GoulashButton cancelButton,
      @NonNull TextView content, @NonNull GoulashButton enableButton,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.enableButton = enableButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a FrameLayout whose descendants include cancelButton, content, enableButton
   * and title.
   */
  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is set before each lookup so that, after a break, the error names the view that was not
    // found.
    missingId: {
      GoulashButton cancelButton;
      id = R.id.cancelButton;
      cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      TextView content;
      id = R.id.content;
      content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      GoulashButton enableButton;
      id = R.id.enableButton;
      enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      GoulashToolbar toolbar;
      id = R.id.title;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((FrameLayout) rootView, cancelButton, content, enableButton,
          toolbar);
    }
    // Reached only through a break, so id is the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
