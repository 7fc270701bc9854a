/*
 * Holds typed references to a story page: an about button, a close button, the story image, a
 * shadow image, a progress container with a StoriesProgressView, and an embedded loading layout.
 * The loading layout is exposed as its own LoadingBinding. bind looks up each child by id in a
 * fixed order and binds the loading view through LoadingBinding.bind as it goes. The holder is
 * built only when every lookup succeeds. Otherwise a NullPointerException names the first missing
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.stories.StoriesProgressView;

public final class StoryPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashButton btnAbout;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds a nested binding rather than a view. The loading layout's own views are reached through
   * this object.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final ImageView shadowView;

  @NonNull
  public final RelativeLayout storiesProgressLayout;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  private StoryPageBinding(@NonNull FrameLayout rootView, @NonNull GoulashButton btnAbout,
      @NonNull AppCompatImageButton btnClose, @NonNull ImageView imageView,
      @NonNull LoadingBinding loadingView, @NonNull ImageView shadowView,
      @NonNull RelativeLayout storiesProgressLayout,
      @NonNull StoriesProgressView storiesProgressView) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnClose = btnClose;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.shadowView = shadowView;
    this.storiesProgressLayout = storiesProgressLayout;
    this.storiesProgressView = storiesProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryPageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.btn_about;
      GoulashButton btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The id image is stored as imageView, and later the id shadow is stored as shadowView.
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Looked up as a plain View because its child views are resolved by LoadingBinding.bind, not
      // here.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs before shadow and the progress views are checked. Any exception it
      // throws leaves this method first.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.shadow;
      ImageView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // These two ids are camelCase, unlike the snake_case ids above, so the lookups must match
      // that spelling exactly.
      id = R.id.storiesProgressLayout;
      RelativeLayout storiesProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressLayout == null) {
        break missingId;
      }

      id = R.id.storiesProgressView;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups and the nested bind succeed. A
      // different root type throws ClassCastException.
      return new StoryPageBinding((FrameLayout) rootView, btnAbout, btnClose, imageView,
          binding_loadingView, shadowView, storiesProgressLayout, storiesProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
