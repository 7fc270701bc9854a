/*
 * Wraps a loading overlay whose root view is itself the loading FrameLayout, so bind needs no
 * child lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingView;

  private LoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // This check makes a null root fail with a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loadingView and the root are the same object. A root of any type other than FrameLayout
    // throws ClassCastException.
    FrameLayout loadingView = (FrameLayout) rootView;

    return new LoadingBinding((FrameLayout) rootView, loadingView);
  }
}
