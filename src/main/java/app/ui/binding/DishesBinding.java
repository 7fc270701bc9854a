/*
 * Binds a card layout with a logo, a title, a second text and a list. bind resolves five children
 * under the given root, card first and title last, and passes them to the private constructor. A
 * null from any lookup skips construction and ends in an exception that names that child's id.
 * getTitle and getDishes return the same objects as tvTitle and rvDishes, so both names reach the
 * same views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class DishesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView ivLogo;

  /**
   * bind only finds this list and sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDishes;

  @NonNull
  public final TextView tvCongrat;

  @NonNull
  public final TextView tvTitle;

  private DishesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ShapeableImageView ivLogo, @NonNull RecyclerView rvDishes,
      @NonNull TextView tvCongrat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivLogo = ivLogo;
    this.rvDishes = rvDishes;
    this.tvCongrat = tvCongrat;
    this.tvTitle = tvTitle;
  }

  /** The title, by the name the year-review banner uses. */
  @NonNull
  public TextView getTitle() {
    return tvTitle;
  }

  /** The dishes list, by the name the year-review banner uses. */
  @NonNull
  public RecyclerView getDishes() {
    return rvDishes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DishesBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the child that came back null; with the card present and iv_logo
    // missing, the message names iv_logo, and rv_dishes, tv_congrat and tv_title are never
    // searched.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_dishes;
      RecyclerView rvDishes = ViewBindings.findChildViewById(rootView, id);
      if (rvDishes == null) {
        break missingId;
      }

      id = R.id.tv_congrat;
      TextView tvCongrat = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DishesBinding((ConstraintLayout) rootView, cardView, ivLogo, rvDishes, tvCongrat,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
