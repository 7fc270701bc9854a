/*
 * Wraps a layout whose root view is itself the checkbox, so getRoot and checkbox return the same
 * object. inflate inflates R.layout.check_box_item and attaches it only on request. bind casts the
 * root instead of searching for a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashCheckBox;

public final class CheckBoxItemBinding implements ViewBinding {
  @NonNull
  private final GoulashCheckBox rootView;

  @NonNull
  public final GoulashCheckBox checkbox;

  private CheckBoxItemBinding(@NonNull GoulashCheckBox rootView, @NonNull GoulashCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public GoulashCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts below, since casting null does not
    // throw, and would produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here. The cast throws ClassCastException if the root is some other view
    // type.
    GoulashCheckBox checkbox = (GoulashCheckBox) rootView;

    return new CheckBoxItemBinding((GoulashCheckBox) rootView, checkbox);
  }
}
