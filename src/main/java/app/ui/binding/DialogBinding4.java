/*
 * Wraps a dialog layout rooted in a LinearLayoutCompat, exposing its title, secondary text and
 * cancel and submit buttons. bind finds the four children by id in order and throws with the first
 * missing id's resource name; otherwise it hands them to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DialogBinding4 implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final GoulashButton cancelButton;

  public final AppCompatTextView secondaryText;

  public final GoulashButton submitButton;

  public final TextView title;

  private DialogBinding4(LinearLayoutCompat rootView, GoulashButton cancelButton,
      AppCompatTextView secondaryText, GoulashButton submitButton, TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.secondaryText = secondaryText;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Returns a full binding or throws NullPointerException; the root must already contain all four
   * views and be a LinearLayoutCompat.
   */
  public static DialogBinding4 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      GoulashButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      GoulashButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after all four lookups pass, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new DialogBinding4((LinearLayoutCompat) rootView, cancelButton, secondaryText,
          submitButton, title);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
