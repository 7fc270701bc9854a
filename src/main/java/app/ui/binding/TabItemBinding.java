/*
 * Wraps a single GoulashTab that is the whole inflated layout. inflate creates it unattached and
 * adds it to parent only when asked, and bind casts the root to GoulashTab.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.view.component.design_system.GoulashTab;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final GoulashTab rootView;

  private TabItemBinding(@NonNull GoulashTab rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GoulashTab getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the tab itself rather than parent. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(2131493148, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabItemBinding((GoulashTab) rootView);
  }
}
