/*
 * Binds an already inflated gender picker under a ConstraintLayout root, finding two
 * GoulashRadioButton children, female then male, and a GoulashToolbar stored as title. bind stops
 * at the first missing id and throws with its resource name; otherwise it returns a binding whose
 * public final fields expose the three views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class GenderPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashRadioButton female;

  @NonNull
  public final GoulashRadioButton male;

  /**
   * Despite the field name, the lookup succeeds only for a GoulashToolbar under this id.
   */
  @NonNull
  public final GoulashToolbar title;

  private GenderPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashRadioButton female, @NonNull GoulashRadioButton male,
      @NonNull GoulashToolbar title) {
    this.rootView = rootView;
    this.female = female;
    this.male = male;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order female, male, title decides which id the error reports when several are missing;
   * e.g. with male and title both absent only male is named.
   */
  @NonNull
  public static GenderPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.female;
      GoulashRadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.male;
      GoulashRadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.title;
      GoulashToolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GenderPickerBinding((ConstraintLayout) rootView, female, male, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
