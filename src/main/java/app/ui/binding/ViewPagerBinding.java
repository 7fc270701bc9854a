/*
 * Binds an existing FrameLayout root to its single ViewPager2 child found by view_pager, and
 * throws a NullPointerException naming that id if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // With only one view to find, a single null check replaces the labeled block, but the message
    // format stays the same.
    int id = R.id.view_pager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs after the pager is found. A root that is not a FrameLayout throws
    // ClassCastException.
    return new ViewPagerBinding((FrameLayout) rootView, viewPager);
  }
}
