/*
 * Gives a dialog layout typed access to its toolbar, its secondary text and its cancel and submit
 * buttons. bind looks up these four children under the given root in a fixed order, cancel first
 * and toolbar last. It calls the private constructor only once all four were found; otherwise it
 * throws, so no half-filled instance exists. getRoot returns the root as the LinearLayoutCompat it
 * was cast to.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class DialogBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final GoulashButton cancelButton;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final GoulashButton submitButton;

  @NonNull
  public final GoulashToolbar toolbar;

  private DialogBinding3(@NonNull LinearLayoutCompat rootView, @NonNull GoulashButton cancelButton,
      @NonNull AppCompatTextView secondaryText, @NonNull GoulashButton submitButton,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.secondaryText = secondaryText;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding3 bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides which id is reported: if both dialogSecondaryText and title are
    // missing, the break at the first failure leaves id on dialogSecondaryText, and title is never
    // searched.
    missingId: {
      id = R.id.dialog_cancel;
      GoulashButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialogSecondaryText;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.dialog_submit;
      GoulashButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The toolbar is found under the id title, so a layout whose toolbar uses another id fails
      // binding here.
      id = R.id.title;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogBinding3((LinearLayoutCompat) rootView, cancelButton, secondaryText,
          submitButton, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, and that name is
    // what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
