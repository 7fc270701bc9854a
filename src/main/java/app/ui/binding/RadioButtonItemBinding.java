/*
 * Wraps a single radio button inside a ConstraintLayout root. bind finds the button by id and, if
 * it is absent, throws with the id's resource name. There is no inflate, so callers supply an
 * inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

public final class RadioButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashRadioButton radioButton;

  private RadioButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.radio_button;
      // The lookup searches the root's children, not the root itself, so the button must sit below
      // the ConstraintLayout to be found.
      GoulashRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new RadioButtonItemBinding((ConstraintLayout) rootView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
