/*
 * Holds typed references to a status block: an image, an inner layout and two text views under a
 * LinearLayout root. The binding is made from an existing view through bind, which looks up
 * status_image, status_layout, status_movement and status_title in that order. It casts the root
 * only after all four are found. A missing id ends the scan and throws a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class StatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView statusImage;

  /**
   * Found by id below the root instead of being the root itself, so it is a separate LinearLayout
   * from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusMovement;

  @NonNull
  public final TextView statusTitle;

  private StatusBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView statusImage,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusMovement,
      @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.statusImage = statusImage;
    this.statusLayout = statusLayout;
    this.statusMovement = statusMovement;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // If status_image is absent, the scan stops here and the message names it, even when later
      // ids are also missing.
      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_movement;
      TextView statusMovement = ViewBindings.findChildViewById(rootView, id);
      if (statusMovement == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last. A different root type throws ClassCastException
      // after every lookup has already succeeded.
      return new StatusBinding((LinearLayout) rootView, statusImage, statusLayout, statusMovement,
          statusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
