/*
 * Binds a stories pager screen with a back image, a progress view and a ViewPager2. bind looks up
 * iv_back, stories_progress and vp_stories in that order and builds the instance only when all
 * three exist. getPager returns the same ViewPager2 object as vpStories.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.obterel.android.R;
import ru.obterel.android.view.component.stories.StoriesProgressView;

public final class StoriesPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backButton is a plain ImageView found under iv_back, and bind attaches no click handling to
   * it.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final StoriesProgressView storiesProgress;

  @NonNull
  public final ViewPager2 vpStories;

  private StoriesPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull StoriesProgressView storiesProgress, @NonNull ViewPager2 vpStories) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.storiesProgress = storiesProgress;
    this.vpStories = vpStories;
  }

  /** The stories' pager (vpStories), by the name the year-review screen uses. */
  @NonNull
  public ViewPager2 getPager() {
    return vpStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesPagerBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // With iv_back present but stories_progress missing, id holds stories_progress at the break,
    // and vp_stories is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.stories_progress;
      StoriesProgressView storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      id = R.id.vp_stories;
      ViewPager2 vpStories = ViewBindings.findChildViewById(rootView, id);
      if (vpStories == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new StoriesPagerBinding((ConstraintLayout) rootView, backButton, storiesProgress,
          vpStories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
