/*
 * Binds a celebration layout rooted in a ConstraintLayout: a card, an image, a logo, a
 * RecyclerView of celebrations, a congratulation text and a title. bind resolves the six ids in
 * field order and stops at the first missing one with a NullPointerException carrying its resource
 * name. Otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class CelebrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeableImageView logo;

  /**
   * Found by R.id.rv_celebrations, not by a name matching the field.
   */
  @NonNull
  public final RecyclerView celebrationsRecycler;

  @NonNull
  public final TextView congratText;

  @NonNull
  public final TextView title;

  private CelebrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView image,
      @NonNull ShapeableImageView logo, @NonNull RecyclerView celebrationsRecycler,
      @NonNull TextView congratText, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.logo = logo;
    this.celebrationsRecycler = celebrationsRecycler;
    this.congratText = congratText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout whose descendants include all six ids.
   */
  @NonNull
  public static CelebrationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is updated before each lookup so that the error after a break names the failing view. If
    // cardView and tvTitle are both absent, cardView is reported.
    missingId: {
      MaterialCardView cardView;
      id = R.id.cardView;
      cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      ImageView image;
      id = R.id.image;
      image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      ShapeableImageView logo;
      id = R.id.logo;
      logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      RecyclerView celebrationsRecycler;
      id = R.id.rv_celebrations;
      celebrationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (celebrationsRecycler == null) {
        break missingId;
      }

      TextView congratText;
      id = R.id.tv_congrat;
      congratText = ViewBindings.findChildViewById(rootView, id);
      if (congratText == null) {
        break missingId;
      }

      TextView title;
      // Uses R.id.tvTitle, the same id InfoCardBinding2 and TitleCardBinding2 use. Each lookup
      // searches only within the rootView passed in, so sharing the id across layouts does not mix
      // them up.
      id = R.id.tvTitle;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only once every lookup has succeeded, so a wrong root type gives a
      // ClassCastException.
      return new CelebrationBinding((ConstraintLayout) rootView, cardView, image, logo,
          celebrationsRecycler, congratText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
