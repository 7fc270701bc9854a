/*
 * Binds a dialog layout rooted in a LinearLayoutCompat. It exposes cancel and submit
 * GoulashButtons and a GoulashToolbar held in the field title. bind checks the three ids in order,
 * throws on the first one missing, and builds the instance only when all three are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class SubmitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final GoulashButton dialogCancel;

  @NonNull
  public final GoulashButton dialogSubmit;

  /**
   * Typed as GoulashToolbar, not as a TextView as title is in the other bindings of this package,
   * so calls meant for a TextView do not apply to it.
   */
  @NonNull
  public final GoulashToolbar title;

  private SubmitDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull GoulashButton dialogCancel,
      @NonNull GoulashButton dialogSubmit, @NonNull GoulashToolbar title) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogSubmit = dialogSubmit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. If dialogCancel is missing, the break happens at once and
    // neither dialogSubmit nor title is searched.
    missingId: {
      id = R.id.dialogCancel;
      GoulashButton dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogSubmit;
      GoulashButton dialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubmit == null) {
        break missingId;
      }

      id = R.id.title;
      GoulashToolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The final cast requires the view given to bind to be the LinearLayoutCompat root; any
      // other type throws ClassCastException.
      return new SubmitDialogBinding((LinearLayoutCompat) rootView, dialogCancel, dialogSubmit, title);
    }
    // After a break, id names the missing view, and its resource name is added to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
