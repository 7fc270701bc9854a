/*
 * Binds a bonuses section rooted in a ConstraintLayout. It exposes a GoulashPartialBonusesView, a
 * GoulashPromocodesView, an info image and a title text. bind finds the four children in a fixed
 * order, throws naming the first one absent, and only then constructs the instance, so every field
 * is non-null. Nothing here configures the custom views; they are returned exactly as the layout
 * created them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashPartialBonusesView;
import ru.obterel.android.view.component.design_system.GoulashPromocodesView;

public final class PartialBonusesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view type. bind only locates it by id, and the cast to this type happens inside
   * ViewBindings.findChildViewById's generic return.
   */
  @NonNull
  public final GoulashPartialBonusesView bonusesView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final GoulashPromocodesView promocodesView;

  @NonNull
  public final TextView tvTitle;

  private PartialBonusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashPartialBonusesView bonusesView, @NonNull ImageView ivInfo,
      @NonNull GoulashPromocodesView promocodesView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bonusesView = bonusesView;
    this.ivInfo = ivInfo;
    this.promocodesView = promocodesView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialBonusesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported: with both ivInfo and tvTitle missing, the
    // exception names ivInfo, because the break happens before tvTitle is searched.
    missingId: {
      id = R.id.bonusesView;
      GoulashPartialBonusesView bonusesView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesView == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.promocodesView;
      GoulashPromocodesView promocodesView = ViewBindings.findChildViewById(rootView, id);
      if (promocodesView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four children are found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PartialBonusesBinding((ConstraintLayout) rootView, bonusesView, ivInfo,
          promocodesView, tvTitle);
    }
    // After a break, id holds the id that failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
