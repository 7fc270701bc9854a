/*
 * Wraps a layout whose root is itself the button: inflate builds general_button and bind only
 * checks and casts that root, with no child lookups and so no missing-id path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ButtonBinding implements ViewBinding {
  @NonNull
  private final GoulashButton rootView;

  private ButtonBinding(@NonNull GoulashButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GoulashButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies parent-derived layout params without attaching;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.general_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    // The explicit check matters because casting null succeeds in Java and would otherwise yield a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonBinding((GoulashButton) rootView);
  }
}
