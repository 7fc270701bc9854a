/*
 * Holds typed references to the children of a banner view tree, so callers can reach them without
 * repeated id lookups. The static bind walks the tree once, in a fixed id order, and either
 * returns a fully filled instance or throws. The private constructor is called only from bind, so
 * every public field is non-null and never reassigned. getRoot and getBannerBtn return fields
 * captured during bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton bannerButton;

  @NonNull
  public final ShapeableImageView ivLogo;

  /**
   * shadow is filled from the view with id title2, and tvMain from the view with id title1, so the
   * field names do not follow the ids.
   */
  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView tvMain;

  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashButton bannerButton,
      @NonNull ShapeableImageView ivLogo, @NonNull TextView tvMain, @NonNull ImageView shadow) {
    this.rootView = rootView;
    this.bannerButton = bannerButton;
    this.ivLogo = ivLogo;
    this.tvMain = tvMain;
    this.shadow = shadow;
  }

  /** The button, by the name the year-review banner uses. */
  @NonNull
  public GoulashButton getBannerBtn() {
    return bannerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that came back
    // null; for example, if iv_logo is absent, id equals the iv_logo id and the button found
    // earlier is dropped.
    missingId: {
      id = R.id.banner_btn;
      GoulashButton bannerButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.title2;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException, even after all four children were found.
      return new BannerBinding((ConstraintLayout) rootView, bannerButton, ivLogo, tvMain, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
