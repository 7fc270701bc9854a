/*
 * Binds a card layout whose root is a ShimmerFrameLayout. bind finds four children by ID and fails
 * with a NullPointerException naming the first absent one. It passes the root twice: once as
 * rootView for getRoot and once as the public shimmerLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ShimmerCardBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The four children are typed only as View, so bind checks that each ID is present but not the
   * view's class.
   */
  @NonNull
  public final View card;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View progress;

  @NonNull
  public final View subtitle;

  @NonNull
  public final View title;

  private ShimmerCardBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View card,
      @NonNull ShimmerFrameLayout layoutShimmer, @NonNull View progress, @NonNull View subtitle,
      @NonNull View title) {
    this.rootView = rootView;
    this.card = card;
    this.shimmerLayout = layoutShimmer;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The shimmer layout is the root itself, which findChildViewById does not search, so it
      // comes from casting rootView. A root of another type throws ClassCastException here, after
      // card has already been found.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subtitle;
      View subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShimmerCardBinding((ShimmerFrameLayout) rootView, card, shimmerLayout, progress,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
