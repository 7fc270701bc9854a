/*
 * Binds a placeholder layout whose root is a ShimmerFrameLayout and exposes sixteen child views,
 * all typed as plain View. The children form three image groups, each made of an image and three
 * views named imageNTitle1 to imageNTitle3, followed by four standalone title views. bind resolves
 * them by id in that order and throws at the first one absent. Otherwise the private constructor
 * stores every reference as a public final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  /**
   * getRoot returns the root typed as ShimmerFrameLayout, so callers can use its own methods
   * without a cast.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Typed as View like the other fifteen children, so callers get only View methods unless they
   * cast.
   */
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

  @NonNull
  public final View image3;

  @NonNull
  public final View image3Title1;

  @NonNull
  public final View image3Title2;

  @NonNull
  public final View image3Title3;

  /**
   * The four titleN views are looked up last, after all three image groups.
   */
  @NonNull
  public final View title1;

  @NonNull
  public final View title2;

  @NonNull
  public final View title3;

  @NonNull
  public final View title4;

  /**
   * Parameter order matches the field order and the lookup order. Every argument is typed View, so
   * a swap would still compile; keep the names aligned.
   */
  private ShimmerPlaceholderBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View image1,
      @NonNull View image1Title1, @NonNull View image1Title2, @NonNull View image1Title3,
      @NonNull View image2, @NonNull View image2Title1, @NonNull View image2Title2,
      @NonNull View image2Title3, @NonNull View image3, @NonNull View image3Title1,
      @NonNull View image3Title2, @NonNull View image3Title3, @NonNull View title1,
      @NonNull View title2, @NonNull View title3, @NonNull View title4) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image1Title1 = image1Title1;
    this.image1Title2 = image1Title2;
    this.image1Title3 = image1Title3;
    this.image2 = image2;
    this.image2Title1 = image2Title1;
    this.image2Title2 = image2Title2;
    this.image2Title3 = image2Title3;
    this.image3 = image3;
    this.image3Title1 = image3Title1;
    this.image3Title2 = image3Title2;
    this.image3Title3 = image3Title3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Holds whichever of the sixteen ids is being tried, so a break reports exactly that view.
    int id;
    missingId: {
      // Lookups start with the first image group; a missing image1 stops bind before any later id
      // is tried.
      id = R.id.image1;
      View image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image1Title1;
      View image1Title1 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title1 == null) {
        break missingId;
      }

      id = R.id.image1Title2;
      View image1Title2 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title2 == null) {
        break missingId;
      }

      id = R.id.image1Title3;
      View image1Title3 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title3 == null) {
        break missingId;
      }

      id = R.id.image2;
      View image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image2Title1;
      View image2Title1 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title1 == null) {
        break missingId;
      }

      id = R.id.image2Title2;
      View image2Title2 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title2 == null) {
        break missingId;
      }

      id = R.id.image2Title3;
      View image2Title3 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title3 == null) {
        break missingId;
      }

      // The third image group follows the same pattern as the first two: an image, then three
      // titles.
      id = R.id.image3;
      View image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image3Title1;
      View image3Title1 = ViewBindings.findChildViewById(rootView, id);
      if (image3Title1 == null) {
        break missingId;
      }

      id = R.id.image3Title2;
      View image3Title2 = ViewBindings.findChildViewById(rootView, id);
      if (image3Title2 == null) {
        break missingId;
      }

      id = R.id.image3Title3;
      View image3Title3 = ViewBindings.findChildViewById(rootView, id);
      if (image3Title3 == null) {
        break missingId;
      }

      // The standalone titles come after the groups, so a missing one here is reported only once
      // all twelve group views were found.
      id = R.id.title1;
      View title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      View title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      View title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      View title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null; the cast then checks the type of
      // the root.
      return new ShimmerPlaceholderBinding((ShimmerFrameLayout) rootView, image1, image1Title1,
          image1Title2, image1Title3, image2, image2Title1, image2Title2, image2Title3, image3,
          image3Title1, image3Title2, image3Title3, title1, title2, title3, title4);
    }
    // Converts the last id tried to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
