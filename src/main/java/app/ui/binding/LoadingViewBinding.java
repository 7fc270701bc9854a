/*
 * Binds the loading overlay layout. inflate builds it and bind checks for the single progress bar,
 * throwing with the id's resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * ViewBinding of the full-screen loading overlay: a FrameLayout with one centred progress bar.
 */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  private LoadingViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens on the next line, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed: the lookup is checked inline and
    // the error is thrown on the spot.
    int id = R.id.progress_view;
    ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
    if (progressView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws a ClassCastException when the view passed in is not a FrameLayout.
    return new LoadingViewBinding((FrameLayout) rootView, progressView);
  }
}
