/*
 * Gives direct, typed access to the seven child views of a congratulation card rooted in a
 * ConstraintLayout: a MaterialCardView, the ivLogo and ivPhoto images, and four text views. bind
 * looks the children up in a fixed order and throws on the first missing id. Only after every
 * child is found does it cast the root and build the instance, so no field is ever null. An
 * instance keeps only these references and holds no other state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class CongratulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCongrat;

  @NonNull
  public final TextView tvCountTimes;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which passes each child only after checking it for
   * null.
   */
  private CongratulationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ShapeableImageView ivLogo, @NonNull ShapeableImageView ivPhoto,
      @NonNull TextView title, @NonNull TextView tvCongrat, @NonNull TextView tvCountTimes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivLogo = ivLogo;
    this.ivPhoto = ivPhoto;
    this.title = title;
    this.tvCongrat = tvCongrat;
    this.tvCountTimes = tvCountTimes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratulationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Suppose ivPhoto is absent. The break fires while id equals R.id.ivPhoto, so the error names
    // ivPhoto, and title, tvCongrat, tvCountTimes and tvName are never searched.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCongrat;
      TextView tvCongrat = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrat == null) {
        break missingId;
      }

      id = R.id.tvCountTimes;
      TextView tvCountTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTimes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast happens last, so a missing child is reported before a wrongly typed root. A root
      // that is not a ConstraintLayout fails here with ClassCastException.
      return new CongratulationBinding((ConstraintLayout) rootView, cardView, ivLogo, ivPhoto,
          title, tvCongrat, tvCountTimes, tvName);
    }
    // The label block is left only by a break, so id here is always the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
