/*
 * Binds a layout whose root is itself the product modifier view, so no child lookups are needed.
 * bind checks for null, casts the root and stores it twice. inflate creates the view detached,
 * optionally adds it to parent, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashProductModifier;

public final class ProductModifierBinding implements ViewBinding {
  @NonNull
  private final GoulashProductModifier rootView;

  /**
   * modifier and getRoot() return the same object.
   */
  @NonNull
  public final GoulashProductModifier modifier;

  private ProductModifierBinding(@NonNull GoulashProductModifier rootView,
      @NonNull GoulashProductModifier modifier) {
    this.rootView = rootView;
    this.modifier = modifier;
  }

  @Override
  @NonNull
  public GoulashProductModifier getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductModifierBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before any cast. A root of
    // another type throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GoulashProductModifier modifier = (GoulashProductModifier) rootView;
    return new ProductModifierBinding((GoulashProductModifier) rootView, modifier);
  }

  @NonNull
  public static ProductModifierBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
