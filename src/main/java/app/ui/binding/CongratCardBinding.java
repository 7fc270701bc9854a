/*
 * Binds an already inflated congratulation card layout: bind looks up five required children under
 * the root in a fixed order and, when all exist, stores them with the root ConstraintLayout. The
 * first missing id aborts the search and becomes the NullPointerException message. No inflate
 * method exists, so the caller owns inflation and attachment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class CongratCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass with this id passes the lookup.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCongrat;

  private CongratCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView image, @NonNull ShapeableImageView ivLogo, @NonNull TextView tv1,
      @NonNull TextView tvCongrat) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.ivLogo = ivLogo;
    this.tv1 = tv1;
    this.tvCongrat = tvCongrat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order cardView, image, ivLogo, tv1, tvCongrat; e.g. a layout missing tv1
   * yields a message naming tv1, and tvCongrat is never searched.
   */
  @NonNull
  public static CongratCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvCongrat;
      TextView tvCongrat = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrat == null) {
        break missingId;
      }

      return new CongratCardBinding((ConstraintLayout) rootView, cardView, image, ivLogo, tv1,
          tvCongrat);
    }
    // Reachable only by break, since the one successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
