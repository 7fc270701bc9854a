/*
 * Binds the shimmer loading placeholder for the order screen, whose root is a ShimmerFrameLayout,
 * to typed references for its placeholder blocks: card, images, image captions, titles and toolbar
 * lines. bind finds each child by ID in a fixed sequence and stops at the first one that is
 * absent. It then throws an exception that names that ID, or else it builds the binding.
 * layoutShimmer is not looked up at all; it is the root view itself, exposed a second time under a
 * public name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

public final class ShimmerOrderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The placeholder fields are typed as plain View, so the lookup accepts whatever widget the
   * layout uses at each ID and offers no methods specific to that widget.
   */
  @NonNull
  public final View card;

  @NonNull
  public final View image1;

  @NonNull
  public final View image1Title1;

  @NonNull
  public final View image1Title2;

  @NonNull
  public final View image1Title3;

  @NonNull
  public final View image2;

  @NonNull
  public final View image2Title1;

  @NonNull
  public final View image2Title2;

  @NonNull
  public final View image2Title3;

  /**
   * This refers to the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final View title1;

  @NonNull
  public final View title2;

  @NonNull
  public final View title3;

  @NonNull
  public final View title4;

  @NonNull
  public final View toolbarSubtitle;

  @NonNull
  public final View toolbarTitle;

  /**
   * The constructor is private; only bind creates instances, after every lookup has returned a
   * non-null view.
   */
  private ShimmerOrderBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View card,
      @NonNull View image1, @NonNull View image1Title1, @NonNull View image1Title2,
      @NonNull View image1Title3, @NonNull View image2, @NonNull View image2Title1,
      @NonNull View image2Title2, @NonNull View image2Title3,
      @NonNull ShimmerFrameLayout layoutShimmer, @NonNull View title1, @NonNull View title2,
      @NonNull View title3, @NonNull View title4, @NonNull View toolbarSubtitle,
      @NonNull View toolbarTitle) {
    this.rootView = rootView;
    this.card = card;
    this.image1 = image1;
    this.image1Title1 = image1Title1;
    this.image1Title2 = image1Title2;
    this.image1Title3 = image1Title3;
    this.image2 = image2;
    this.image2Title1 = image2Title1;
    this.image2Title2 = image2Title2;
    this.image2Title3 = image2Title3;
    this.layoutShimmer = layoutShimmer;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerOrderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched when a break happens. For example, if image_2 and
    // title_3 are both absent, the break at image_2 comes first and the message names image_2.
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image_1;
      View image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_1_title_1;
      View image1Title1 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title1 == null) {
        break missingId;
      }

      id = R.id.image_1_title_2;
      View image1Title2 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title2 == null) {
        break missingId;
      }

      id = R.id.image_1_title_3;
      View image1Title3 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title3 == null) {
        break missingId;
      }

      id = R.id.image_2;
      View image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_2_title_1;
      View image2Title1 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title1 == null) {
        break missingId;
      }

      id = R.id.image_2_title_2;
      View image2Title2 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title2 == null) {
        break missingId;
      }

      id = R.id.image_2_title_3;
      View image2Title3 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title3 == null) {
        break missingId;
      }

      // No lookup happens here, so no missing-ID check is possible. A root of the wrong type
      // throws ClassCastException at this cast, before title_1 is checked.
      ShimmerFrameLayout layoutShimmer = (ShimmerFrameLayout) rootView;

      id = R.id.title_1;
      View title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      View title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_3;
      View title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title_4;
      View title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      View toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      View toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so the root field and layoutShimmer
      // hold the same view.
      return new ShimmerOrderBinding((ShimmerFrameLayout) rootView, card, image1, image1Title1,
          image1Title2, image1Title3, image2, image2Title1, image2Title2, image2Title3,
          layoutShimmer, title1, title2, title3, title4, toolbarSubtitle, toolbarTitle);
    }
    // This runs only after a break; it reports the resource name of the one ID that failed, not
    // all the IDs that are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
