/*
 * Binds a card layout with eight required children: the card, a logo, a guideline and five text
 * views, two of which hold a count and the word that follows it. bind looks up the children in a
 * fixed order, card_view first and tv_plural_friends last, and builds the instance only when every
 * lookup succeeded. The two getters return the same objects as the public fields tvInvaitedFriends
 * and tvPluralFriends, so writing through either name changes the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class InvitedFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView extraText;

  /**
   * A guideline is a ConstraintLayout helper that draws nothing, yet bind still requires it, so
   * removing guideline2 from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCongrat;

  @NonNull
  public final TextView tvInvaitedFriends;

  @NonNull
  public final TextView tvPluralFriends;

  private InvitedFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView extraText, @NonNull Guideline guideline,
      @NonNull ShapeableImageView ivLogo, @NonNull TextView title, @NonNull TextView tvCongrat,
      @NonNull TextView tvInvaitedFriends, @NonNull TextView tvPluralFriends) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.extraText = extraText;
    this.guideline = guideline;
    this.ivLogo = ivLogo;
    this.title = title;
    this.tvCongrat = tvCongrat;
    this.tvInvaitedFriends = tvInvaitedFriends;
    this.tvPluralFriends = tvPluralFriends;
  }

  /** The friends count, by the name the year-review banner uses. */
  @NonNull
  public TextView getInvitedFriendsText() {
    return tvInvaitedFriends;
  }

  /** The word after the count, by the name the year-review banner uses. */
  @NonNull
  public TextView getPluralFriendsText() {
    return tvPluralFriends;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitedFriendsBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // With eight lookups in sequence, a root missing both extra and title reports only extra,
    // because the break on extra comes first and title is never searched.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_congrat;
      TextView tvCongrat = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrat == null) {
        break missingId;
      }

      id = R.id.tv_invaited_friends;
      TextView tvInvaitedFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvInvaitedFriends == null) {
        break missingId;
      }

      id = R.id.tv_plural_friends;
      TextView tvPluralFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvPluralFriends == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and the views reach the constructor in
      // the same order they were looked up.
      return new InvitedFriendsBinding((ConstraintLayout) rootView, cardView, extraText, guideline,
          ivLogo, title, tvCongrat, tvInvaitedFriends, tvPluralFriends);
    }
    // Reaching this line means one of the eight lookups returned null, and id still holds that
    // child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
