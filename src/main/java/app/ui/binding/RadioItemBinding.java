/*
 * Gives typed access to a selectable row: a photo, a radio button and a title under a LinearLayout
 * root. inflate inflates R.layout.radio_item against parent, attaches it only when attachToParent
 * is true, and binds the result. bind looks up iv_photo, radio_btn_choice and tv_title in that
 * order. It throws a NullPointerException with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final GoulashRadioButton radioButton;

  @NonNull
  public final TextView title;

  private RadioItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView photo,
      @NonNull GoulashRadioButton radioButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.photo = photo;
    this.radioButton = radioButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent gives layout params without attaching, so bind receives the inflated row and not the
    // parent container.
    View root = inflater.inflate(R.layout.radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The id radio_btn_choice is stored in the field radioButton, so renaming the id in the
      // layout requires changing this lookup.
      id = R.id.radio_btn_choice;
      GoulashRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new RadioItemBinding((LinearLayout) rootView, photo, radioButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
