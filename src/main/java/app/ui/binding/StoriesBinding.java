/*
 * Binds a stories screen: a pager for the pages, a progress view, a next button and a skip image
 * button. bind resolves the four children in the order next, skip, storiesProgressView, view_pager
 * and builds the instance only when all were found. Callers can therefore use every field without
 * null checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.stories.SelectiveViewPager;
import ru.obterel.android.view.component.stories.StoriesProgressView;

public final class StoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton nextButton;

  @NonNull
  public final AppCompatImageButton skipButton;

  @NonNull
  public final StoriesProgressView storiesProgress;

  @NonNull
  public final SelectiveViewPager viewPager;

  private StoriesBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashButton nextButton,
      @NonNull AppCompatImageButton skipButton, @NonNull StoriesProgressView storiesProgress,
      @NonNull SelectiveViewPager viewPager) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.storiesProgress = storiesProgress;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // If next is missing, id never moves past it, so the message names next even when all four
    // children are absent.
    missingId: {
      id = R.id.next;
      GoulashButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatImageButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the other ids here, and the lookup matches only
      // that exact spelling in the layout.
      id = R.id.storiesProgressView;
      StoriesProgressView storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SelectiveViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StoriesBinding((ConstraintLayout) rootView, nextButton, skipButton,
          storiesProgress, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
