/*
 * Binds a ConstraintLayout holding four child views found by id and exposes them as public fields
 * typed only as View, so callers must cast before using widget-specific methods. bind does the
 * lookups and builds the instance through the private constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ButtonsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from their ids: button comes from buttonScanQR, info from buttonProfileInfo
   * and photo from profilePic.
   */
  @NonNull
  public final View button;

  @NonNull
  public final View info;

  @NonNull
  public final View photo;

  @NonNull
  public final View title;

  private ButtonsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View button,
      @NonNull View info, @NonNull View photo, @NonNull View title) {
    this.rootView = rootView;
    this.button = button;
    this.info = info;
    this.photo = photo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsInfoBinding bind(@NonNull View rootView) {
    // Left set to the id of the last attempted lookup, so the exception below can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.buttonScanQR;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonProfileInfo;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.profilePic;
      View photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout fails
      // the cast instead.
      return new ButtonsInfoBinding((ConstraintLayout) rootView, button, info, photo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
