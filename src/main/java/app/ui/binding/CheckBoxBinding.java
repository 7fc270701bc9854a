/*
 * Wraps a layout whose root is a single CheckBox; the one-argument inflate forwards to the
 * three-argument form, which inflates d_checkbox and passes the root to bind for a null check and
 * a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private CheckBoxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed; a non-null root that is not a CheckBox throws
    // ClassCastException in the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CheckBoxBinding((CheckBox) rootView);
  }
}
