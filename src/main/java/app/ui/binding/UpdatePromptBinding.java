/*
 * Binds an update prompt laid out in a LinearLayout with a title, a description and an update
 * button. bind looks up btnUpdate, description and title in that order and breaks on the first
 * null, reporting that id by resource name. Otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class UpdatePromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.btnUpdate, not by a name matching the field.
   */
  @NonNull
  public final GoulashButton updateButton;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  private UpdatePromptBinding(@NonNull LinearLayout rootView,
      @NonNull GoulashButton updateButton, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout whose descendants include btnUpdate, description and title.
   */
  @NonNull
  public static UpdatePromptBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is set before each lookup so that after a break it still holds the missing id. If all
    // three are absent, btnUpdate is reported.
    missingId: {
      GoulashButton updateButton;
      id = R.id.btnUpdate;
      updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      AppCompatTextView description;
      id = R.id.description;
      description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      AppCompatTextView title;
      id = R.id.title;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException rather than as the missing-view error.
      return new UpdatePromptBinding((LinearLayout) rootView, updateButton, description, title);
    }
    // Converts the failing id to its resource name so the exception shows which layout entry is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
